/*
 * Wraps the camera_permission_permanently_declined layout in typed view fields: a settings button
 * and three text views. inflate builds the tree and passes it to bind. bind looks up the four
 * children by ID, stops at the first one missing, and reports that one's resource name. The root
 * view doubles as cameraPermissionDeclinedLayout.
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

public final class CameraPermissionPermanentlyDeclinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both arguments.
   */
  @NonNull
  public final ConstraintLayout cameraPermissionDeclinedLayout;

  @NonNull
  public final Button openSettingsBtn;

  @NonNull
  public final TextView permissionMessage;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView systemSettingsMessage;

  private CameraPermissionPermanentlyDeclinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraPermissionDeclinedLayout, @NonNull Button openSettingsBtn,
      @NonNull TextView permissionMessage, @NonNull TextView permissionTitle,
      @NonNull TextView systemSettingsMessage) {
    this.rootView = rootView;
    this.cameraPermissionDeclinedLayout = cameraPermissionDeclinedLayout;
    this.openSettingsBtn = openSettingsBtn;
    this.permissionMessage = permissionMessage;
    this.permissionTitle = permissionTitle;
    this.systemSettingsMessage = systemSettingsMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionPermanentlyDeclinedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionPermanentlyDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while addView
    // does the attaching. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_permission_permanently_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionPermanentlyDeclinedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on break it names the view that was not found. If both the button
    // and the message are absent, only the button's ID is reported, because it is checked first.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout, before any child
      // lookup runs.
      ConstraintLayout cameraPermissionDeclinedLayout = (ConstraintLayout) rootView;

      id = R.id.open_settings_btn;
      Button openSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsBtn == null) {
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

      // Checked last, so a missing settings message is reported only when the other three views
      // are present.
      id = R.id.system_settings_message;
      TextView systemSettingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsMessage == null) {
        break missingId;
      }

      return new CameraPermissionPermanentlyDeclinedBinding(cameraPermissionDeclinedLayout,
          cameraPermissionDeclinedLayout, openSettingsBtn, permissionMessage, permissionTitle,
          systemSettingsMessage);
    }
    // Converts the recorded numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
