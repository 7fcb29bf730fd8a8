/*
 * Holds the service error code and an optional activity result code from a failed sign-in, and
 * renders both as text through SignInErrorCodes. The one-argument constructor stores the sentinel
 * -100, which toString treats as having no activity result. A real result code equal to -100 would
 * print the same way.
 */
package go.play.plugin.games.signin;

/**
 * Data class indicating the reasons for sign-in failure.
 */
public final class SignInFailureReason {

    // marks a failure that carries no activity result code
    private static final int NO_ACTIVITY_RESULT_CODE = -100;

    int serviceErrorCode = 0;
    /**
     * Defaults to the sentinel, so a reason with no result code prints only the service code.
     */
    int activityResultCode = NO_ACTIVITY_RESULT_CODE;

    public SignInFailureReason(int  serviceErrorCode) {
    	this(serviceErrorCode,NO_ACTIVITY_RESULT_CODE);
    }
    
    public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }

    @Override
    public final String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append("SignInFailureReason(serviceErrorCode:")
                .append(SignInErrorCodes.serviceErrorCodeToString(serviceErrorCode));
        // For example, new SignInFailureReason(4) prints
        // "SignInFailureReason(serviceErrorCode:X)", while new SignInFailureReason(4, 0) prints
        // "SignInFailureReason(serviceErrorCode:X,activityResultCode:Y)". Here X and Y are the
        // strings returned by SignInErrorCodes.
        if (activityResultCode == NO_ACTIVITY_RESULT_CODE) {
            sb.append(")");
        }
        else {
            sb.append(",activityResultCode:").append(SignInErrorCodes.activityResultCodeToString(activityResultCode)).append(")");
        }
        return sb.toString();
    }
}
