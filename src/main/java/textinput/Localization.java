package textinput;

/** Looks up a string resource by key, for a locale or, when null, the current one. */
public interface Localization {
    String getStringResource(String key, String locale);
}
