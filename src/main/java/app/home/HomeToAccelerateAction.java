/*
 * Navigation directions for the move from the home screen to the accelerate screen, carrying one
 * required string argument, wifi_name. The constructor rejects null and stores the name in a map.
 * getArguments copies the name into a Bundle under the same key that
 * AccelerateFragmentArgs.fromBundle requires, and getActionId names the navigation action. equals,
 * hashCode and toString all read the name through getWifiName.
 */
package app.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lornezo.wifi.aide.R;

import java.util.HashMap;

public class HomeToAccelerateAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    
    public HomeToAccelerateAction(String wifiName, EmptyNavArgs emptyNavArgs) {
        // The check is made here because AccelerateFragmentArgs.fromBundle also rejects a null
        // wifi_name on the receiving side.
        if (wifiName == null) {
            throw new IllegalArgumentException("Argument \"wifi_name\" is marked as non-null but was passed a null value.");
        }
        arguments.put("wifi_name", wifiName);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("wifi_name")) {
            String wifiName = (String) arguments.get("wifi_name");
            bundle.putString("wifi_name", wifiName);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_accelerateFragment;
    }

    @SuppressWarnings("unchecked")
    
    public String getWifiName() {
        return (String) arguments.get("wifi_name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || HomeToAccelerateAction.class != object.getClass()) {
            return false;
        }

        HomeToAccelerateAction that = (HomeToAccelerateAction) object;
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
        result = 31 * result + (getWifiName() != null ? getWifiName().hashCode() : 0);
        // Unlike AccelerateFragmentArgs.hashCode, this mixes in the action id, so the result is 31
        // * (31 + nameHash) + actionId.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomeFragmentToAccelerateFragment(actionId=" + getActionId() + "){"
            + "wifiName=" + getWifiName()
            + "}";
    }
}
