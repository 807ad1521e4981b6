/*
 * Holds one configuration record: its label and class_name fields are marked required, while
 * parameter is optional and starts as null.
 */
package unnamed;

public final class ConfigEntry extends ConfigBase {
    @ConfigBase.ConfigField(
            name = "label",
            required = true
    )
    public String label;
    @ConfigBase.ConfigField(
            name = "class_name",
            required = true
    )
    public String className;
    @ConfigBase.ConfigField(
            name = "parameter",
            required = false
    )
    public String parameter = null;
}
