/*
 * Holder for a country's id, name and code; CountryActivity fills it from JSON.
 */
package app.model;

public class Country {
    public String id, name, code;
}
