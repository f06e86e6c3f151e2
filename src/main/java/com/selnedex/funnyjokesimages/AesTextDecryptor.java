/*
 * Decrypts text stored as three Base64 parts separated by "]": salt, IV and ciphertext. The AES
 * key comes from the password through PBKDF2 with HMAC-SHA1, 1000 iterations and 256 bits. It then
 * decrypts with CBC and PKCS5 padding and reads the plaintext as UTF-8. A wrong part count raises
 * IllegalArgumentException. Crypto errors such as bad padding come back as RuntimeException.
 */
package com.selnedex.funnyjokesimages;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesTextDecryptor
{
     static {
          new SecureRandom();
     }

     public static String decrypt(String password, String encrypted) 
     {
          byte cipherText[];
          byte iv[];
          byte[] keyBytes;
          SecretKeySpec key;
          byte salt[];
          // Expected format: salt]iv]ciphertext, each part Base64 encoded.
          String parts[] = encrypted.split("]");
          // split drops trailing empty strings, so "a]b]" yields two parts and is rejected, while
          // more than two separators also fail.
          if(parts.length != 3) {
               throw new IllegalArgumentException("Invalid encypted text format");
          }
          salt = AesTextDecryptor.decodeBase64(parts[0]);
          iv = AesTextDecryptor.decodeBase64(parts[1]);
          cipherText = AesTextDecryptor.decodeBase64(parts[2]);
          try {
               keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 256)).getEncoded();
               key = new SecretKeySpec(keyBytes, "AES");
          }
          catch(GeneralSecurityException e) {
               throw new RuntimeException(e);
          }
          
          try {
               Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
               cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
               return new String(cipher.doFinal(cipherText), "UTF-8");
          }
          catch(GeneralSecurityException e) {
               throw new RuntimeException(e);
          } 
          catch (UnsupportedEncodingException e) {
               throw new RuntimeException(e);
          }
     }

     private static byte[] decodeBase64(String text) {
          return Base64.decode(text, Base64.NO_WRAP);
     }
}
