package ads;

/**
 * Callback that AdvertManager's listener list uses to deliver AdvertEvents; InsetAdActivity
 * implements it.
 */
public interface AdvertListener {
    void onAdvertEvent(AdvertEvent event);
}
