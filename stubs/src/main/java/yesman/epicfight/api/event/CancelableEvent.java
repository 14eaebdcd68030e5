// Stand-in for Epic Fight's cancelable event base.
package yesman.epicfight.api.event;

public abstract class CancelableEvent {
	private boolean canceled;

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
