/*
 * Reacts to any rating by opening the stored dialog's target and then dismissing that dialog.
 */
package unnamed;

public class DialogCallback implements RateDialog.Builder.RatingListener {


  public final RateDialog dialog;

    public DialogCallback(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public   void onRating(RateDialog dialog, float result, boolean fromUser) {
        // Uses the constructor's dialog rather than the argument; the rating value and flag are
        // ignored.
        RateDialog dialog1 = this.dialog;
        RateDialog.openTarget(dialog1, RateDialog.getTarget(dialog1));
        dialog1.dismiss();
    }
}
