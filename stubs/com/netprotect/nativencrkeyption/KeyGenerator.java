package com.netprotect.nativencrkeyption;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the credential encryption library's key store (the real one is native code): one
 * AES-256 key, made with javax.crypto on first use and kept in a file, so values encrypted by one
 * run can be decrypted by the next.
 */
public final class KeyGenerator {
    private static final File KEY_FILE = new File(System.getProperty("java.io.tmpdir"), "nativencrkeyption.key");
    private static SecretKey key;

    /** The current key, made when there is none yet. */
    static synchronized SecretKey currentKey() {
        if (key == null) {
            try {
                byte[] stored = KEY_FILE.isFile() ? Base64.getDecoder().decode(Files.readAllBytes(KEY_FILE.toPath())) : null;
                key = stored != null && stored.length == 32 ? new SecretKeySpec(stored, "AES") : newKey();
            } catch (IOException | IllegalArgumentException e) {
                key = newKey();
            }
        }
        return key;
    }

    /**
     * Drops the current key and makes a new one: whatever was encrypted before can no longer be
     * decrypted. The flag is accepted as callers pass it; this stand-in has one kind of key.
     */
    public SecretKey resetAndGetNewKey(boolean flag) {
        synchronized (KeyGenerator.class) {
            key = newKey();
            return key;
        }
    }

    private static SecretKey newKey() {
        try {
            javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey made = generator.generateKey();
            File temp = new File(KEY_FILE.getPath() + "." + System.nanoTime());
            Files.write(temp.toPath(), Base64.getEncoder().encode(made.getEncoded()));
            Files.move(temp.toPath(), KEY_FILE.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return made;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("Cannot make an encryption key", e);
        }
    }
}
