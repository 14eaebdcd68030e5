package com.pelnolio.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec4f;

/**
 * Re-skins armor geometry written through a vertex consumer onto the joints of an Epic Fight
 * armature, so the piece follows the posed body. Limb geometry is split between the upper and
 * lower joints at the limb's bend, and body geometry is blended between chest and torso.
 */
public final class LiveArmorSkinner {
    /**
     * Model-space heights at which arm and leg geometry is split between upper and lower joints.
     */
    private static final float ELBOW_HEIGHT = 1.125F;
    private static final float KNEE_HEIGHT = 0.375F;

    /**
     * Body geometry below this height rides the torso, above the top the chest, and in between
     * it is blended linearly.
     */
    private static final float CHEST_BLEND_BOTTOM = 0.8541625F;
    private static final float CHEST_BLEND_TOP = 1.3958312F;

    /**
     * Bound on tracked bone nesting, to size {@link #PART_STACK}. Past the bound the part samples
     * the innermost tracked level.
     */
    private static final int MAX_BONE_DEPTH = 64;

    /**
     * The joints this skinner needs, per armature; null when the armature lacks any of them.
     */
    private record Joints(
            int head,
            int chest,
            int torso,
            Limb rightArm,
            Limb leftArm,
            Limb rightLeg,
            Limb leftLeg,
            // Every joint, so the skin and normal palettes load in one pass.
            int[] all) {
        static @Nullable Joints find(Armature armature) {
            int[] found = new int[NAMES.length];
            for (int index = 0; index < NAMES.length; index++) {
                Joint joint = armature.searchJointByName(NAMES[index]);
                if (joint == null) {
                    return null;
                }
                found[index] = joint.getId();
            }
            return new Joints(
                    found[0],
                    found[1],
                    found[2],
                    new Limb(found[3], found[4], found[5], ELBOW_HEIGHT),
                    new Limb(found[6], found[7], found[8], ELBOW_HEIGHT),
                    new Limb(found[9], found[10], found[11], KNEE_HEIGHT),
                    new Limb(found[12], found[13], found[14], KNEE_HEIGHT),
                    found);
        }

        private static final String[] NAMES =
                {"Head", "Chest", "Torso",
                        "Arm_R", "Hand_R", "Elbow_R",
                        "Arm_L", "Hand_L", "Elbow_L",
                        "Thigh_R", "Leg_R", "Knee_R",
                        "Thigh_L", "Leg_L", "Knee_L"};
    }

    /**
     * A limb's upper, lower and middle joints, and the height its geometry is split at: corners at
     * or above {@code splitHeight} ride the upper joint, those below ride the lower joint.
     */
    private record Limb(int upper, int lower, int middle, float splitHeight) {}

    /**
     * A reusable vertex, buffered before it is skinned and written.
     */
    private static final class Vertex {
        float x;
        float y;
        float z;
        float u;
        float v;
        int color;
        int overlay;
        int light;

        void set(Vertex other) {
            this.x = other.x;
            this.y = other.y;
            this.z = other.z;
            this.u = other.u;
            this.v = other.v;
            this.color = other.color;
            this.overlay = other.overlay;
            this.light = other.light;
        }

        void lerp(Vertex a, Vertex b, float t) {
            this.set(a);
            this.x = Mth.lerp(t, a.x, b.x);
            this.y = Mth.lerp(t, a.y, b.y);
            this.z = Mth.lerp(t, a.z, b.z);
            this.u = Mth.lerp(t, a.u, b.u);
            this.v = Mth.lerp(t, a.v, b.v);
        }
    }

    /**
     * Buffers incoming vertices into quads, skins each quad onto the current part's joints and
     * writes the result to the delegate.
     */
    private static final class SkinningConsumer implements VertexConsumer {
        /**
         * Buffered vertices per skinning quad.
         */
        private static final int VERTICES_PER_QUAD = 4;

        // Reused scratch: the quad being buffered, the two halves a limb quad is cut into, and the
        // two points where the cut crosses the quad's edges.
        private final Vertex[] quad = vertices(VERTICES_PER_QUAD);
        private final Vertex[] upper = vertices(VERTICES_PER_QUAD + 1);
        private final Vertex[] lower = vertices(VERTICES_PER_QUAD + 1);
        private final Vertex[] cut = vertices(2);

        private final Vertex pending = new Vertex();

        private final Vec4f skinIn = new Vec4f();
        private final Vec4f skinOut = new Vec4f();

        private final Vector4f position = new Vector4f();
        private final Vector3f normal = new Vector3f();

        private VertexConsumer delegate;
        private Part part;
        private int count;

        private float normalX;
        private float normalY;
        private float normalZ;
        private float skinOutX;
        private float skinOutY;
        private float skinOutZ;

        /**
         * Retarget for a new layer, flushing a tail the previous one left incomplete.
         */
        void start(VertexConsumer target, Part part) {
            flushPartialQuad();
            this.delegate = target;
            this.part = part;
        }

        /**
         * Flush any incomplete quad and drop the target.
         */
        void release() {
            flushPartialQuad();
            this.delegate = null;
        }

        /**
         * Skin an incomplete quad of at least three vertices, padded with its last corner.
         */
        private void flushPartialQuad() {
            if (this.count == 0) {
                return;
            }
            if (this.delegate != null && this.count >= 3) {
                for (int index = this.count; index < VERTICES_PER_QUAD; index++) {
                    this.quad[index].set(this.quad[this.count - 1]);
                }
                this.skinQuad();
            }
            this.count = 0;
        }

        // The single-call path: a whole vertex at once.
        @Override
        public void addVertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                float normalX, float normalY, float normalZ) {
            Vertex vertex = this.quad[this.count];
            vertex.x = x;
            vertex.y = y;
            vertex.z = z;
            vertex.u = u;
            vertex.v = v;
            vertex.color = color;
            vertex.overlay = overlay;
            vertex.light = light;
            this.finishVertex(normalX, normalY, normalZ);
        }

        // The per-attribute path: attributes collect in the pending vertex, and the normal call
        // completes it.
        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            this.pending.x = x;
            this.pending.y = y;
            this.pending.z = z;
            this.pending.color = 0xFFFFFFFF;
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            this.pending.color = FastColor.ARGB32.color(alpha, red, green, blue);
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            this.pending.u = u;
            this.pending.v = v;
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            this.pending.overlay = u & 0xffff | v << 16;
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            this.pending.light = u & 0xffff | v << 16;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            this.quad[this.count].set(this.pending);
            this.finishVertex(x, y, z);
            return this;
        }

        private void finishVertex(float normalX, float normalY, float normalZ) {
            this.normalX = normalX;
            this.normalY = normalY;
            this.normalZ = normalZ;
            if (++this.count == VERTICES_PER_QUAD) {
                this.count = 0;
                this.skinQuad();
            }
        }

        private void skinQuad() {
            switch (this.part) {
                case HEAD -> emitPolygon(this.quad, VERTICES_PER_QUAD, joints.head());
                case BODY -> emitBody();
                case RIGHT_ARM -> emitLimb(joints.rightArm());
                case LEFT_ARM -> emitLimb(joints.leftArm());
                case RIGHT_LEG -> emitLimb(joints.rightLeg());
                case LEFT_LEG -> emitLimb(joints.leftLeg());
                case RIGHT_BOOT -> emitPolygon(this.quad, VERTICES_PER_QUAD, joints.rightLeg().lower());
                case LEFT_BOOT -> emitPolygon(this.quad, VERTICES_PER_QUAD, joints.leftLeg().lower());
            }
        }

        /**
         * Whether the current part is left out because only the arms are drawn.
         */
        private boolean hidden() {
            return armsOnly && this.part != Part.RIGHT_ARM && this.part != Part.LEFT_ARM;
        }

        /**
         * Blend each body vertex between chest and torso by its height.
         */
        private void emitBody() {
            if (hidden()) {
                return;
            }
            for (Vertex vertex : this.quad) {
                float blend = Mth.clamp(
                        (vertex.y - CHEST_BLEND_BOTTOM) / (CHEST_BLEND_TOP - CHEST_BLEND_BOTTOM),
                        0.0F,
                        1.0F);
                this.emit(vertex, joints.chest(), joints.torso(), blend);
            }
        }

        /**
         * Split a limb quad at the limb's split height, skinning the part above to the upper joint
         * and the part below to the lower joint.
         */
        private void emitLimb(Limb limb) {
            int upperCount = 0;
            int lowerCount = 0;
            int cuts = 0;
            for (int index = 0; index < VERTICES_PER_QUAD; index++) {
                Vertex a = this.quad[index];
                Vertex b = this.quad[(index + 1) % VERTICES_PER_QUAD];
                boolean aUp = a.y >= limb.splitHeight();
                if (aUp) {
                    this.upper[upperCount++].set(a);
                }
                else {
                    this.lower[lowerCount++].set(a);
                }
                if (aUp == (b.y >= limb.splitHeight())) {
                    continue;
                }
                Vertex point = this.cut[cuts++];
                point.lerp(a, b, (limb.splitHeight() - a.y) / (b.y - a.y));
                this.upper[upperCount++].set(point);
                this.lower[lowerCount++].set(point);
            }
            this.emitPolygon(this.upper, upperCount, limb.upper());
            this.emitPolygon(this.lower, lowerCount, limb.lower());
            // Bridge the cut through the middle joint so the bend leaves no gap.
            if (cuts == 2 && !hidden()) {
                Vertex leading = this.cut[0];
                Vertex trailing = this.cut[1];
                this.emit(leading, limb.upper());
                this.emit(trailing, limb.upper());
                this.emit(trailing, limb.middle());
                this.emit(leading, limb.middle());

                this.emit(leading, limb.middle());
                this.emit(trailing, limb.middle());
                this.emit(trailing, limb.lower());
                this.emit(leading, limb.lower());
            }
        }

        /**
         * Emit a polygon of three to five corners as one or two quads on a single joint.
         */
        private void emitPolygon(Vertex[] vertices, int size, int bone) {
            if (size < 3 || hidden()) {
                return;
            }
            this.emit(vertices[0], bone);
            this.emit(vertices[1], bone);
            this.emit(vertices[2], bone);
            this.emit(vertices[size == 3 ? 2 : 3], bone);
            if (size == 5) {
                this.emit(vertices[0], bone);
                this.emit(vertices[3], bone);
                this.emit(vertices[4], bone);
                this.emit(vertices[4], bone);
            }
        }

        private void emit(Vertex vertex, int bone) {
            this.emit(vertex, bone, bone, 1.0F);
        }

        /**
         * Skin a vertex and its normal by two joints, the first weighted by {@code blend}, transform
         * by the entity pose, and write it to the delegate.
         */
        private void emit(Vertex vertex, int first, int second, float blend) {
            this.skinIn.set(vertex.x, vertex.y, vertex.z, 1.0F);
            this.blend(skin, first, second, blend);
            this.position.set(this.skinOutX, this.skinOutY, this.skinOutZ, 1.0F).mul(ENTITY_POSE);

            this.skinIn.set(this.normalX, this.normalY, this.normalZ, 1.0F);
            this.blend(skinNormal, first, second, blend);
            this.normal.set(this.skinOutX, this.skinOutY, this.skinOutZ).mul(ENTITY_NORMAL);

            this.delegate.addVertex(this.position.x, this.position.y, this.position.z, vertex.color,
                    vertex.u, vertex.v, vertex.overlay, vertex.light,
                    this.normal.x, this.normal.y, this.normal.z);
        }

        /**
         * Transform {@link #skinIn} through one matrix palette, blending in the second joint only
         * when the first one's weight is below one.
         */
        private void blend(OpenMatrix4f[] palette, int first, int second, float blend) {
            OpenMatrix4f.transform(palette[first], this.skinIn, this.skinOut);
            this.skinOutX = this.skinOut.x * blend;
            this.skinOutY = this.skinOut.y * blend;
            this.skinOutZ = this.skinOut.z * blend;
            if (blend < 1.0F) {
                float secondWeight = 1.0F - blend;
                OpenMatrix4f.transform(palette[second], this.skinIn, this.skinOut);
                this.skinOutX += this.skinOut.x * secondWeight;
                this.skinOutY += this.skinOut.y * secondWeight;
                this.skinOutZ += this.skinOut.z * secondWeight;
            }
        }

        private static Vertex[] vertices(int length) {
            Vertex[] slots = new Vertex[length];
            for (int index = 0; index < length; index++) {
                slots[index] = new Vertex();
            }
            return slots;
        }
    }

    /**
     * Which bone a piece of geometry belongs to.
     */
    public enum Part {HEAD, BODY, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG, RIGHT_BOOT, LEFT_BOOT}

    private static final Map<Armature, Joints> JOINTS = new WeakHashMap<>();
    private static final SkinningConsumer CONSUMER = new SkinningConsumer();

    private static final Part[] PART_STACK = new Part[MAX_BONE_DEPTH];
    private static final Matrix4f ENTITY_POSE = new Matrix4f();
    private static final Matrix3f ENTITY_NORMAL = new Matrix3f();
    private static boolean active;
    private static boolean armsOnly;
    private static int depth;
    private static Joints joints;

    // Skinning and normal matrices per joint id, grown to fit the pose array.
    private static OpenMatrix4f[] skin = new OpenMatrix4f[0];
    private static OpenMatrix4f[] skinNormal = new OpenMatrix4f[0];

    private LiveArmorSkinner() {
    }

    /**
     * Load the skinning matrices for the given pose and start skinning. Returns false, changing
     * nothing, when the armature lacks a needed joint or skinning is already active.
     */
    public static boolean begin(Armature armature, OpenMatrix4f[] poses, PoseStack.Pose entityPose, boolean onlyArms) {
        Joints bones = JOINTS.computeIfAbsent(armature, Joints::find);
        if (bones == null || active) {
            return false;
        }
        if (skin.length < poses.length) {
            skin = newMatrices(poses.length);
            skinNormal = newMatrices(poses.length);
        }
        for (int id : bones.all) {
            skin[id].load(poses[id]).mulBack(armature.searchJointById(id).getToOrigin());
            OpenMatrix4f.removeTranslation(skin[id], skinNormal[id]);
        }

        ENTITY_POSE.set(entityPose.pose());
        ENTITY_NORMAL.set(entityPose.normal());

        joints = bones;
        armsOnly = onlyArms;
        depth = 0;

        active = true;
        return true;
    }

    /**
     * Flush and release the consumer and stop skinning.
     */
    public static void end() {
        CONSUMER.release();
        active = false;
        depth = 0;
        joints = null;
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Track the bone the part being drawn now belongs to; null keeps the enclosing part.
     */
    public static void enterBone(@Nullable Part part) {
        if (depth < MAX_BONE_DEPTH) {
            PART_STACK[depth] = part != null ? part : currentPart();
        }
        depth++;
    }

    /**
     * Pop the bone the part tracking pushed.
     */
    public static void exitBone() {
        if (depth > 0) {
            depth--;
        }
    }

    /**
     * Route the delegate's vertices through the skinning consumer for the current part.
     */
    public static VertexConsumer wrap(VertexConsumer delegate) {
        CONSUMER.start(delegate, currentPart());
        return CONSUMER;
    }

    /**
     * The innermost tracked part, or the body outside any tracked bone.
     */
    private static Part currentPart() {
        return depth > 0 ? PART_STACK[Math.min(depth, MAX_BONE_DEPTH) - 1] : Part.BODY;
    }

    private static OpenMatrix4f[] newMatrices(int count) {
        OpenMatrix4f[] array = new OpenMatrix4f[count];
        for (int index = 0; index < count; index++) {
            array[index] = new OpenMatrix4f();
        }
        return array;
    }
}
