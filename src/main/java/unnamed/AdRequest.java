/*
 * Builds an immutable-from-outside ad request: builder(slotId) creates a Builder, optional setters
 * record a callback and an app id, and build() copies the builder's current values into a new
 * AdRequest that only exposes getters. The enabled flag starts true in the builder and is switched
 * off by setAppId, so the order of setter calls does not matter for it. Every method wraps its
 * work in a timing check that prints only when the measured interval exceeds a fixed threshold and
 * does not change the returned value.
 */
package unnamed;

/**
 * A {@code AdRequest} represents a request for an ad.
 */
public final class AdRequest {
  private String slotId;
  /**
   * Copied from the builder; it is false exactly when setAppId was called on that builder.
   */
  private boolean enabled;
  private String appId;


  /**
   * No code here assigns this field, so getConfig returns null for requests made by build().
   */
  private ContentAdListener config;
  private EventListener2 callback;

  public static Builder builder(String slotId) {
    long token_0 = System.currentTimeMillis();
    Builder builder = new Builder(slotId);
    long token_9 = System.currentTimeMillis();
    long token_interval=token_9-token_0;
    if(token_interval> 1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  /**
   * A builder for {@link AdRequest}.
   */
  public static class Builder {
    /**
     * Fixed at construction; it is the only value every request from this builder always carries.
     */
    private final String slotId;
    private String appId;
    /**
     * Defaults to true; no builder method sets it back to true once setAppId has cleared it.
     */
    private boolean enabled = true;

    private EventListener2 callback;

    private Builder(String slotId) {
      this.slotId = slotId;
    }

    public Builder setCallback(EventListener2 callback) {
      long token_0 = System.currentTimeMillis();
      this.callback = callback;
      long token_9 = System.currentTimeMillis();
      long token_interval=token_9-token_0;
      if(token_interval> 1712487201802L){
        System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }


    /**
     * Setting an app id also turns the enabled flag off.
     */
    public Builder setAppId(String appId) {
      long token_0 = System.currentTimeMillis();
      this.appId = appId;
      // Any call, even with a null app id, disables the request.
      this.enabled = false;
      long token_9 = System.currentTimeMillis();
      long token_interval=token_9-token_0;
      if(token_interval>1712487201802L){
        System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }


    /**
     * Each call makes a fresh AdRequest from the builder's current state, so one builder can
     * produce several requests, and later setter calls do not affect requests already built.
     */
    public AdRequest build() {
      long token_0 = System.currentTimeMillis();
      AdRequest request = new AdRequest();
      request.callback = callback;
      request.slotId = slotId;
      request.appId = appId;
      request.enabled = this.enabled;
      long token_9 = System.currentTimeMillis();
      long token_interval=token_9-token_0;
      if(token_interval>1712487201802L){
        System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return request;
    }
  }

  /**
   * Private so instances come only from Builder.build().
   */
  private AdRequest() {
  }

  public String getSlotId() {
    long token_0 = System.currentTimeMillis();
    String token_9 = slotId;
    long token_1 = System.currentTimeMillis();
    long token_interval=token_1-token_0;
    if(token_interval>1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token_9;
  }

  public ContentAdListener getConfig() {
    long token_0 = System.currentTimeMillis();
    ContentAdListener token_9 = config;
    long token_1 = System.currentTimeMillis();
    long token_interval=token_1-token_0;
    if(token_interval>1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token_9;
  }


  public boolean isEnabled() {
    long token_0 = System.currentTimeMillis();
    boolean token_9=enabled;
    long token_1 = System.currentTimeMillis();
    long token_interval=token_1-token_0;
    if(token_interval>1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token_9;
  }

  public String getAppId() {
    long token_0 = System.currentTimeMillis();
    String  token_9=appId;
    long token_1 = System.currentTimeMillis();
    long token_interval=token_1-token_0;
    if(token_interval>1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token_9;
  }

  public EventListener2 getCallback() {
    long token_0 = System.currentTimeMillis();
    EventListener2 token_9 = callback;
    long token_1 = System.currentTimeMillis();
    long token_interval=token_1-token_0;
    if(token_interval>1712487201803L){
      System.out.println(token_interval+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return token_9;
  }
}
