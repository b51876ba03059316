/*
 * Makes a cipher object by name; failed lookups surface as checked exceptions.
 */
package cipher;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object create(String name) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
