/*
 * Holds one list entry, a display name and its two-letter code, both fixed at construction.
 */
package objects;

public class Country {

    private final String name;
    private final String iso2;

    public Country(String name, String iso2) {
        this.name = name;
        this.iso2 = iso2;
    }

    public String getName() {
        return name;
    }

    public String getIso2() {
        return iso2;
    }
}
