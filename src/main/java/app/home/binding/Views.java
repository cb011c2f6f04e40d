/*
 * A shared lookup helper for the hand-written bindings, so every binding fails the same way.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View lookup for the hand-written bindings: a missing view fails at once with its resource name.
 */
public final class Views {
  private Views() {
  }

  @NonNull
  public static <T extends View> T find(@NonNull View root, int id) {
    T view = root.findViewById(id);
    // The generic result is an unchecked cast, so a view of the wrong class fails later with
    // ClassCastException at the assignment.
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
