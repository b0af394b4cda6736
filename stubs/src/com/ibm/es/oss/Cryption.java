/*
 * Stand-in for com.ibm.es.oss.Cryption, the built-in string cipher of another product, which the
 * cas2jdbc consumer's DynamicCrypter loads by name to encrypt and decrypt mapping files. It
 * encrypts with AES under a built-in key and writes the result in Base64, so an encrypted block
 * holds no line break.
 */
package com.ibm.es.oss;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Cryption {

  private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

  public static String encrypt(String plainText) throws GeneralSecurityException {
    byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
    return Base64.getEncoder().encodeToString(encrypted);
  }

  public static String decrypt(String encryptedText) throws GeneralSecurityException {
    byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptedText.trim()));
    return new String(decrypted, StandardCharsets.UTF_8);
  }

  private static Cipher cipher(int mode) throws GeneralSecurityException {
    byte[] key = MessageDigest.getInstance("SHA-256").digest(Cryption.class.getName().getBytes(StandardCharsets.UTF_8));
    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
    cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
    return cipher;
  }
}
