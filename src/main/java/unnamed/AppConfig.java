package unnamed;

public class AppConfig {
    // The rating dialog shows again on every this-many exits: exits 1, 6, 11 and so on.
    public static int ratingPromptInterval = 5;
}
