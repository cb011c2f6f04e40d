/*
 * Gives typed access to the home screen: a nested toolbar binding, the swipe-to-refresh container
 * and the Wi-Fi list. inflate creates fragment_home, resolves each child by id and passes them to
 * the public constructor, which keeps all four as public final fields.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Home screen (layout fragment_home): toolbar, pull-to-refresh and the Wi-Fi list.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lornezo.wifi.aide.R.layout.fragment_home, parent,
        attachToParent);
    return new HomeFragmentBinding((ConstraintLayout) root,
        ToolbarBinding.bind(Views.find(root, com.lornezo.wifi.aide.R.id.toolbar)),
        Views.find(root, com.lornezo.wifi.aide.R.id.swipeRefreshLayout),
        Views.find(root, com.lornezo.wifi.aide.R.id.recyclerView));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
