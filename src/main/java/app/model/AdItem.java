package app.model;

/** A store. */
public class AdItem {
    public String id, name, description, website, rating, totalReviews, totalProducts, image, createdAt;
}
