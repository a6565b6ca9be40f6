package cache;

/** Caches tied to the signed-in user; told when the user changes. This build keeps none, so both steps do nothing. */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }

    public void refresh() {
    }
}
