/*
 * Binds the activity_card_scan layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by ID and wraps the two camera-permission
 * sub-layouts in their own bindings. The root must be a ConstraintLayout because bind casts it. If
 * any required child is absent, bind throws a NullPointerException naming the first missing ID.
 */
package ai.cardscan.insurance.databinding;

import ai.cardscan.insurance.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraPermissionNotGrantedBinding cameraPermissionNotGrantedLayout;

  @NonNull
  public final CameraPermissionPermanentlyDeclinedBinding cameraPermissionPermanentlyDeclined;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  private ActivityCardScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraPermissionNotGrantedBinding cameraPermissionNotGrantedLayout,
      @NonNull CameraPermissionPermanentlyDeclinedBinding cameraPermissionPermanentlyDeclined,
      @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cameraPermissionNotGrantedLayout = cameraPermissionNotGrantedLayout;
    this.cameraPermissionPermanentlyDeclined = cameraPermissionPermanentlyDeclined;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so inflate returns the layout's own root rather than the parent.
    // Attachment happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardScanBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Both the nested null checks and the break statements exit to the code after this block,
    // where id still holds the ID that failed, for example R.id.progress when no ProgressBar is
    // found.
    missingId: {
      id = R.id.cameraPermissionNotGrantedLayout;
      View cameraPermissionNotGrantedLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionNotGrantedLayout != null) {
        CameraPermissionNotGrantedBinding cameraPermissionNotGrantedBinding = CameraPermissionNotGrantedBinding.bind(cameraPermissionNotGrantedLayout);
        id = R.id.cameraPermissionPermanentlyDeclined;
        View cameraPermissionPermanentlyDeclined = ViewBindings.findChildViewById(rootView, id);
        if (cameraPermissionPermanentlyDeclined != null) {
          CameraPermissionPermanentlyDeclinedBinding cameraPermissionPermanentlyDeclinedBinding = CameraPermissionPermanentlyDeclinedBinding.bind(cameraPermissionPermanentlyDeclined);
          id = R.id.progress;
          ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
            break missingId;
          }

          id = R.id.webView;
          WebView webView = ViewBindings.findChildViewById(rootView, id);
          if (webView == null) {
            break missingId;
          }

          // Reached only when all four children were found; the cast throws ClassCastException if
          // the root is not a ConstraintLayout.
          return new ActivityCardScanBinding((ConstraintLayout) rootView,
              cameraPermissionNotGrantedBinding, cameraPermissionPermanentlyDeclinedBinding,
              progress, webView);
        }
      }
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
