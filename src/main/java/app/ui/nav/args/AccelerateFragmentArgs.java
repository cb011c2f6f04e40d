/*
 * Typed view of the accelerate screen's navigation arguments. fromBundle copies the required
 * non-null wifi_name string out of a Bundle into the arguments map, and getWifiName, equals,
 * hashCode and toString read it from there.
 */
package app.ui.nav.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccelerateFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static AccelerateFragmentArgs fromBundle(Bundle bundle) {
    AccelerateFragmentArgs __result = new AccelerateFragmentArgs();
    // The class loader is set so the bundle unparcels its contents with this class's loader before
    // any key is read.
    bundle.setClassLoader(AccelerateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("wifi_name")) {
      String wifiName;
      wifiName = bundle.getString("wifi_name");
      if (wifiName == null) {
        throw new IllegalArgumentException(
            "Argument \"wifi_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("wifi_name", wifiName);
    } else {
      // A missing key and a null value both throw IllegalArgumentException, so a returned instance
      // always holds a non-null wifi_name.
      throw new IllegalArgumentException("Required argument \"wifi_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getWifiName() {
    return (String) arguments.get("wifi_name");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
         return true;
    }
    if (object == null || AccelerateFragmentArgs.class != object.getClass()) {
      return false;
    }
    AccelerateFragmentArgs that = (AccelerateFragmentArgs) object;
    if (arguments.containsKey("wifi_name") != that.arguments.containsKey("wifi_name")) {
      return false;
    }
    if (getWifiName() != null ? !getWifiName().equals(that.getWifiName()) : that.getWifiName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a name with hash h gives 31 + h, and a null name gives 31.
    result = 31 * result + (getWifiName() != null ? getWifiName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccelerateFragmentArgs{"
        + "wifiName=" + getWifiName()
        + "}";
  }
}
