/*
 * Wraps the camera_permission_not_granted layout in typed view fields. inflate builds the view
 * tree and passes it to bind. bind looks up the button and the two text views by ID and returns a
 * binding only when all three exist. The root view fills both the root and the layout field.
 */
package ai.cardscan.insurance.databinding;

import ai.cardscan.insurance.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraPermissionNotGrantedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both arguments.
   */
  @NonNull
  public final ConstraintLayout cameraPermissionNotGrantedLayout;

  @NonNull
  public final Button grantPermissionBtn;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionTitle;

  private CameraPermissionNotGrantedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraPermissionNotGrantedLayout,
      @NonNull Button grantPermissionBtn, @NonNull TextView permissionMessage,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.cameraPermissionNotGrantedLayout = cameraPermissionNotGrantedLayout;
    this.grantPermissionBtn = grantPermissionBtn;
    this.permissionMessage = permissionMessage;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionNotGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and never attaches the view; attaching
    // is done below by addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_permission_not_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionNotGrantedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      ConstraintLayout cameraPermissionNotGrantedLayout = (ConstraintLayout) rootView;

      id = R.id.grant_permission_btn;
      Button grantPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionBtn == null) {
        break missingId;
      }

      id = R.id.permission_message;
      TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionMessage == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      return new CameraPermissionNotGrantedBinding(cameraPermissionNotGrantedLayout,
          cameraPermissionNotGrantedLayout, grantPermissionBtn, permissionMessage, permissionTitle);
    }
    // Converts the numeric ID into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
