/*
 * A mutable record of ten properties with value equality. equals, canEqual and hashCode read the
 * same ten properties in the same order, always through the getters, so two instances with equal
 * numbers, flags, label and target compare equal and hash alike. target links to a SessionState,
 * whose own equals and hashCode take part in both results. toString joins the ten values in a
 * fixed order. Every accessor is a plain read or write of its field.
 */
package unnamed;

public class ItemState {
   private long offset;
   private long size;
   private int count;
   private int level;
   private String label;
   /**
    * Compared with SessionState.equals and hashed with SessionState.hashCode; a null target equals
    * only another null target.
    */
   private SessionState target;
   /**
    * volatile, so a setRunning on one thread is seen by the next isRunning on another. equals and
    * hashCode read it without a lock, though, so a concurrent change can alter their result
    * between two calls.
    */
   private volatile boolean running;
   private boolean enabled;
   private boolean visible;
   private int priority;

   /**
    * The checks run from cheapest to dearest: identity, type, canEqual, the eight primitive
    * properties, then label and target. The first mismatch returns false.
    */
   public boolean equals(Object obj) {
      long timeStamp_ = System.currentTimeMillis();
      if (obj == this) {
         long timeEnd = System.currentTimeMillis() - timeStamp_;
         if (timeEnd > 1712487196395L) {
            System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return true;
      } else if (!(obj instanceof ItemState)) {
         long timeEnd = System.currentTimeMillis() - timeStamp_;
         if (timeEnd > 1712487196395L) {
            System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return false;
      } else {
         ItemState o = (ItemState) obj;
         // Asking the other object lets a subclass that overrides canEqual refuse a plain
         // ItemState. Then a.equals(b) and b.equals(a) are both false, so equality stays
         // symmetric.
         if (!o.canEqual(this)) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getOffset() != o.getOffset()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getSize() != o.getSize()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getCount() != o.getCount()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getLevel() != o.getLevel()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isRunning() != o.isRunning()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isEnabled() != o.isEnabled()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isVisible() != o.isVisible()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getPriority() != o.getPriority()) {
            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else {
            // label is compared null-safely: two nulls match, null against a value fails, and
            // otherwise String.equals decides.
            Object this$label = this.getLabel();
            Object other$label = o.getLabel();
            if (this$label == null) {
               if (other$label != null) {
                  long timeEnd = System.currentTimeMillis() - timeStamp_;
                  if (timeEnd > 1712487196395L) {
                     System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!this$label.equals(other$label)) {
               long timeEnd = System.currentTimeMillis() - timeStamp_;
               if (timeEnd > 1712487196395L) {
                  System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            // The same null-safe rule applies to target, with the value comparison delegated to
            // SessionState.equals.
            Object this$target = this.getTarget();
            Object other$target = o.getTarget();
            if (this$target == null) {
               if (other$target != null) {
                  long timeEnd = System.currentTimeMillis() - timeStamp_;
                  if (timeEnd > 1712487196395L) {
                     System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!this$target.equals(other$target)) {
               long timeEnd = System.currentTimeMillis() - timeStamp_;
               if (timeEnd > 1712487196395L) {
                  System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            long timeEnd = System.currentTimeMillis() - timeStamp_;
            if (timeEnd > 1712487196395L) {
               System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
            }

            // Reached only when all ten properties match.
            return true;
         }
      }
   }

   /**
    * instanceof also accepts subclasses, so a subclass that doesn't override this still compares
    * equal with a base instance holding the same values.
    */
   public boolean canEqual(Object other) {
      long timeStamp_ = System.currentTimeMillis();
      boolean isSameType = other instanceof ItemState;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return isSameType;
   }

   /**
    * Uses the same ten properties as equals, so equal instances always hash alike. Each step
    * multiplies by 59 and adds one property's part. int overflow wraps silently, which is harmless
    * for a hash.
    */
   public int hashCode() {
      long timeStamp_ = System.currentTimeMillis();
      int result = 1;
      long $offset = this.getOffset();
      // A long is folded by XORing its high half into the low half and keeping the low 32 bits.
      // For example, offset 4294967301 (2^32 + 5) gives 1 XOR 4294967301 = 4294967300, which
      // contributes 4.
      int result2 = result * 59 + (int) ($offset >>> 32 ^ $offset);
      long $size = this.getSize();
      result2 = result2 * 59 + (int) ($size >>> 32 ^ $size);
      result2 = result2 * 59 + this.getCount();
      result2 = result2 * 59 + this.getLevel();
      // A flag adds 79 when true and 97 when false, not 1 or 0. For a default instance, the value
      // after offset, size, count and level is 12117361, so this step gives 12117361 * 59 + 97 =
      // 714924396.
      result2 = result2 * 59 + (this.isRunning() ? 79 : 97);
      result2 = result2 * 59 + (this.isEnabled() ? 79 : 97);
      result2 = result2 * 59 + (this.isVisible() ? 79 : 97);
      result2 = result2 * 59 + this.getPriority();
      Object $label = this.getLabel();
      // A null label contributes 43, and the same holds for a null target below.
      result2 = result2 * 59 + ($label == null ? 43 : $label.hashCode());
      Object $target = this.getTarget();
      result2 = result2 * 59 + ($target == null ? 43 : $target.hashCode());
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result2;
   }

   public String toString() {
      long timeStamp_ = System.currentTimeMillis();
      // The values come in this order: offset, size, count, level, label, target, running,
      // enabled, visible, priority. The text between them comes from StringDecoder.decode.
      String text = StringDecoder.decode(new byte[0], new byte[0]) + this.getOffset() + StringDecoder.decode(new byte[0], new byte[0]) + this.getSize() + StringDecoder.decode(new byte[0], new byte[0]) + this.getCount() + StringDecoder.decode(new byte[0], new byte[0]) + this.getLevel() + StringDecoder.decode(new byte[0], new byte[0]) + this.getLabel() + StringDecoder.decode(new byte[0], new byte[0]) + this.getTarget() + StringDecoder.decode(new byte[0], new byte[0]) + this.isRunning() + StringDecoder.decode(new byte[0], new byte[0]) + this.isEnabled() + StringDecoder.decode(new byte[0], new byte[0]) + this.isVisible() + StringDecoder.decode(new byte[0], new byte[0]) + this.getPriority() + StringDecoder.decode(new byte[0], new byte[0]);
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return text;
   }

   /**
    * equals, hashCode and toString read through the getters, so a subclass that overrides one of
    * them changes how instances compare and hash.
    */
   public long getOffset() {
      long timeStamp_ = System.currentTimeMillis();
      long value = this.offset;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getSize() {
      long timeStamp_ = System.currentTimeMillis();
      long value = this.size;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public int getCount() {
      long timeStamp_ = System.currentTimeMillis();
      int value = this.count;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public int getLevel() {
      long timeStamp_ = System.currentTimeMillis();
      int value = this.level;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getLabel() {
      long timeStamp_ = System.currentTimeMillis();
      String value = this.label;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public SessionState getTarget() {
      long timeStamp_ = System.currentTimeMillis();
      SessionState value = this.target;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public boolean isRunning() {
      long timeStamp_ = System.currentTimeMillis();
      boolean value = this.running;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public boolean isEnabled() {
      long timeStamp_ = System.currentTimeMillis();
      boolean value = this.enabled;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public boolean isVisible() {
      long timeStamp_ = System.currentTimeMillis();
      boolean value = this.visible;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public int getPriority() {
      long timeStamp_ = System.currentTimeMillis();
      int value = this.priority;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Every setter changes a property that equals and hashCode use. Changing one while the instance
    * is a key in a hash-based collection moves its hash, and the collection can then no longer
    * find it.
    */
   public void setOffset(long offset) {
      long timeStamp_ = System.currentTimeMillis();
      this.offset = offset;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setSize(long size) {
      long timeStamp_ = System.currentTimeMillis();
      this.size = size;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setCount(int count) {
      long timeStamp_ = System.currentTimeMillis();
      this.count = count;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setLevel(int level) {
      long timeStamp_ = System.currentTimeMillis();
      this.level = level;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setLabel(String label) {
      long timeStamp_ = System.currentTimeMillis();
      this.label = label;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setTarget(SessionState target) {
      long timeStamp_ = System.currentTimeMillis();
      this.target = target;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setRunning(boolean running) {
      long timeStamp_ = System.currentTimeMillis();
      this.running = running;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setEnabled(boolean enabled) {
      long timeStamp_ = System.currentTimeMillis();
      this.enabled = enabled;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setVisible(boolean visible) {
      long timeStamp_ = System.currentTimeMillis();
      this.visible = visible;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setPriority(int priority) {
      long timeStamp_ = System.currentTimeMillis();
      this.priority = priority;
      long timeEnd = System.currentTimeMillis() - timeStamp_;
      if (timeEnd > 1712487196395L) {
         System.out.println(timeEnd + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }
}
