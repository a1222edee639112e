package unnamed;

public final class StringHelper {
    private StringHelper() {}

    public static CharSequence trim(String text) {
        return StringUtils.trim(text);
    }

    /** The number without its leading country code (CountryCodePicker's full number has no "+"). */
    public static String stripCountryCode(String fullNumber, String countryCode) {
        return hl1.N(fullNumber, countryCode);
    }
}
