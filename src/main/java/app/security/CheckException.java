/*
 * Abstract checked exception that carries an integer code with its message and optional cause; the
 * code is set once, in either constructor.
 */
package app.security;

public abstract class CheckException extends Exception {

    public final int code;


    public CheckException(String message, int code) {
        super(message);
        this.code = code;
    }


    public CheckException(int code, Exception cause, String message) {
        super(message, cause);
        this.code = code;
    }

}
