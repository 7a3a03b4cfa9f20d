/*
 * A single static Bundle, null until some caller assigns it.
 */
package unnamed;

import android.os.Bundle;

/**
 * The self-update config in force for this run.
 */
public class UpdateSettings {
    public static Bundle updateConfig;
}
