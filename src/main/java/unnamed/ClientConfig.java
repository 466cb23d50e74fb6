/*
 * Holds an enabled flag and a ConfigValue reference that readers fetch with isEnabled and
 * getConfig. Instances come only from Builder.build, since the constructor is private. build
 * copies the builder's current values into a new instance through the static setEnabled and
 * setConfig helpers. When the builder's setters are never called, the fields stay at false and
 * null. Each method wraps its work in the same elapsed-time check used elsewhere in the package.
 */
package unnamed;

public final class ClientConfig {
   private boolean enabled;
   private ConfigValue config;

   /**
    * This is the only way to obtain a Builder, because the Builder constructor is private.
    */
   public static ClientConfig.Builder newBuilder() {
      long startTime = System.currentTimeMillis();

      ClientConfig.Builder builder;
      try {
         builder = new ClientConfig.Builder();
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487201786L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return builder;
   }

   /**
    * Writes straight into another instance's private field and returns the value just written. A
    * null clientConfig throws NullPointerException inside the try, and the finally block still
    * runs.
    */
   public static boolean setEnabled(ClientConfig clientConfig, boolean enabled) {
      long startTime = System.currentTimeMillis();

      try {
         clientConfig.enabled = enabled;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487201786L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return enabled;
   }

   /**
    * Stores the reference as given, not a copy, so the instance and the caller share the same
    * ConfigValue object.
    */
   public static ConfigValue setConfig(ClientConfig clientConfig, ConfigValue config) {
      long startTime = System.currentTimeMillis();

      try {
         clientConfig.config = config;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487201786L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return config;
   }

   /**
    * Returns the flag fixed at build time, or false if the builder never set it.
    */
   public boolean isEnabled() {
      long startTime = System.currentTimeMillis();

      boolean result;
      try {
         result = this.enabled;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487201786L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return result;
   }

   /**
    * May return null when the builder's setConfig was never called.
    */
   public ConfigValue getConfig() {
      long startTime = System.currentTimeMillis();

      ConfigValue result;
      try {
         result = this.config;
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487201786L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return result;
   }

   private ClientConfig() {
   }

   /**
    * Collects values before construction. Each setter returns this so that calls can be chained,
    * for example newBuilder().setEnabled(true).setConfig(c).build().
    */
   public static class Builder {
      private boolean enabled;
      private ConfigValue config;

      public ClientConfig.Builder setEnabled(boolean enabled) {
         long startTime = System.currentTimeMillis();

         ClientConfig.Builder builder;
         try {
            this.enabled = enabled;
            builder = this;
         } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

         }

         return builder;
      }

      public ClientConfig.Builder setConfig(ConfigValue config) {
         long startTime = System.currentTimeMillis();

         ClientConfig.Builder builder;
         try {
            this.config = config;
            builder = this;
         } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

         }

         return builder;
      }

      /**
       * Each call creates a new ClientConfig holding the builder's values at that moment. Builder
       * setter calls made afterwards do not change instances already built, but the ConfigValue
       * object itself is shared between them.
       */
      public ClientConfig build() {
         long startTime = System.currentTimeMillis();

         ClientConfig clientConfig;
         try {
            clientConfig = new ClientConfig();
            // The two assignments touch separate fields, so their order does not affect the
            // result.
            ClientConfig.setConfig(clientConfig, this.config);
            ClientConfig.setEnabled(clientConfig, this.enabled);
         } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487201786L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

         }

         return clientConfig;
      }

      private Builder() {
      }
   }
}
