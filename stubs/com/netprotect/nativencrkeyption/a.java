package com.netprotect.nativencrkeyption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stand-in for the credential encryption library (native code in the real one), under the short
 * names the app calls: {@code a.b.b(a.i, text, flag, mask, null)} encrypts a text and
 * {@code a.b.a(..)} decrypts it. AES-GCM with the KeyGenerator's key and a random IV; the result
 * is Base64 of IV and cipher text. Decrypting with another key fails with BadPaddingException
 * (AEADBadTagException), which callers catch to reset the key.
 */
public final class a {
    /** The companion object the calls receive. */
    public static final b i = new b();

    private a() {
    }

    public static final class b {
        private static final int IV_BYTES = 12;
        private static final SecureRandom RANDOM = new SecureRandom();

        b() {
        }

        /** Encrypts text; the flag (left at its default by callers, mask bit 2) changes nothing here. */
        public static String b(b companion, String text, boolean flag, int mask, Object marker) {
            try {
                byte[] iv = new byte[IV_BYTES];
                RANDOM.nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.currentKey(), new GCMParameterSpec(128, iv));
                byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] out = Arrays.copyOf(iv, IV_BYTES + sealed.length);
                System.arraycopy(sealed, 0, out, IV_BYTES, sealed.length);
                return Base64.getEncoder().encodeToString(out);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Decrypts what b(..) made. Throws BadPaddingException (undeclared, as from Kotlin) when
         * the text was made under another key or altered.
         */
        public static String a(b companion, String text, boolean flag, int mask, Object marker) {
            try {
                byte[] in = Base64.getDecoder().decode(text);
                if (in.length < IV_BYTES) {
                    throw new javax.crypto.BadPaddingException("Text too short");
                }
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, KeyGenerator.currentKey(), new GCMParameterSpec(128, in, 0, IV_BYTES));
                return new String(cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES), StandardCharsets.UTF_8);
            } catch (javax.crypto.BadPaddingException e) {
                throw a.<RuntimeException>sneaky(e);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw a.<RuntimeException>sneaky(new javax.crypto.BadPaddingException(String.valueOf(e.getMessage())));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
