package unnamed

class DramaConfig {
    var enabled: Boolean = true
    var level: Int = 1
    var title: String = ""
    var subtitle: String? = ""
    var iconUrl: String? = ""
    var buttonText: String? = ""
    var linkUrl: String? = ""

    /** A config entry that DataCenter keeps but reads no member of. */
    class ConfigEntry
}
