package feiba.server;

/** An error answer: HTTP status plus the {code, message} body the app parses as WrongBeanString. */
public class ApiError extends RuntimeException {
    final int status;
    final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError bad(String message) {
        return new ApiError(400, "9001", message);
    }
}
