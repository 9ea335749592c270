/*
 * Represents a three-part version whose parts are each limited to 0..255 and packed into one int,
 * which alone drives ordering, equality and hashing; toString gives the dotted form.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
   public static final Version DEFAULT_VERSION = new Version(1, 4, 31);
   public final int major;
   public final int minor;
   public final int packed;
   public final int patch;

   public Version(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      boolean inRange;
      // Each part must fit in 8 bits so the packed fields cannot overlap; otherwise construction
      // fails with the dotted values in the message.
      if (major >= 0 && 255 >= major && minor >= 0 && 255 >= minor && patch >= 0 && 255 >= patch) {
         inRange = true;
      } else {
         inRange = false;
      }

      StringBuilder message;
      if (!inRange) {
         message = new StringBuilder();
         message.append("Version components are out of range: ");
         message.append(major);
         message.append('.');
         message.append(minor);
         message.append('.');
         message.append(patch);
         throw new IllegalArgumentException(message.toString());
      } else {
         // For 1.4.31: (1<<16)+(4<<8)+31 = 65536+1024+31 = 66591, so major outranks minor, which
         // outranks patch.
         this.packed = (major << 16) + (minor << 8) + patch;
      }
   }

   @Override
   public int compareTo(Object other) {
      Intrinsics.checkNotNullParameter(other, "other");
      // Packed values lie in 0..16777215, so the subtraction cannot overflow; an argument that is
      // not a Version fails the cast.
      return this.packed - ((Version)other).packed;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof Version) {
         Version other_ = (Version)other;
         return this.packed == other_.packed;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.packed;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.major);
      builder.append('.');
      builder.append(this.minor);
      builder.append('.');
      builder.append(this.patch);
      return builder.toString();
   }
}
