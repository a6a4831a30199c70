// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Component customName;
    private boolean sprinting;

    /**
     * The type is ignored; Minecraft stores it on the entity.
     */
    public Entity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void push(double dx, double dy, double dz) {
        // Moves the position at once; Minecraft adds to velocity instead.
        moveTo(x + dx, y + dy, z + dz, yRot, xRot);
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    /**
     * Does nothing; Minecraft stores the flag in synced entity data.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }

    /**
     * JSON here; NeoForge writes attachments into NBT.
     */
    public JsonObject saveAttachments() {
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.codec != null) {
                saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.save(value));
            }
        });
        return saved;
    }

    public void loadAttachments(JsonObject saved) {
        attachments.clear();
        saved.entrySet().forEach(entry -> {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(entry.getKey()));
            attachments.put(type, type.codec.decode(entry.getValue()));
        });
    }
}
