package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DataHolder {
    public boolean enabled;
    @NotNull
    public final Payload data;

    public DataHolder(@NotNull Payload data, boolean enabled, int mask) {
        Intrinsics.checkNotNullParameter(data, "data");
        // bit 2 of the mask means "enabled" was not supplied: default to false
        if ((mask & 2) != 0) {
            enabled = false;
        }
        this.data = data;
        this.enabled = enabled;
    }
}
