/*
 * Plain store record; rating and counts are kept as strings like the other fields.
 */
package app.model;

/** A store. */
public class Store {
    public String id, name, description, website, rating, totalReviews, totalProducts, image, createdAt;
}
