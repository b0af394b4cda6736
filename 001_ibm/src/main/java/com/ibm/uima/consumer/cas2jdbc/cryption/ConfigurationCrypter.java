package com.ibm.uima.consumer.cas2jdbc.cryption;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The class supports encryption and decryption of cas2jdbc configuration files. The methods take 
 * the file content as string or byte array and return the processed content in the same form.
 * The actual cryption is delegated to the default cryption class of <code>DynamicCrypter</code>.
 */
public class ConfigurationCrypter {
	private static String CODE_PAGE = "ISO-8859-1";

	/**
	 * Reads (encrypts) the contents of the cas2jdbc configuration file. If the length of the file
	 * exceeds 500 characters, the ecnryption process is broken down into several smaller logical blocks.
	 * The original content is separated into blocks of 500 characters, and these blocks then are processed.
	 * The appended encryption blocks themselves are separated by linebreaks. 
	 * @param configurationFileContent the plain content of the configuration file
	 * @return the encrypted content
	 * @throws Exception
	 */
	public static String encryptConfigurationFile(String configurationFileContent) throws Exception{
		// Splits into blocks of 500 characters, except that a one-character tail joins the last
		// block, so e.g. 1001 characters give blocks of 500 and 501. Input shorter than 500 stays
		// a single block.
		String[] chunks = CryptionUtils.chunkString(configurationFileContent, 500);
		StringBuffer encrypted=new StringBuffer();
		DynamicCrypter crypter = new DynamicCrypter();
		for (int i=0;i<chunks.length;i++){
			encrypted.append(crypter.encrypt(chunks[i]));
			// Each encrypted block is ended by a linebreak, which decryptConfigurationFile relies
			// on to split the blocks apart again. This works only while the crypter's output
			// contains no linebreak of its own.
			encrypted.append("\n");	
		}
		return encrypted.toString();
	}
	/**
	 * ISO-8859-1 maps every byte to exactly one char and back, so any byte content survives the
	 * round trip through a String unchanged.
	 */
	public static byte[] encryptConfigurationFile(byte[] configurationFileContent) throws Exception{
		String configurationFileContentString = new String(configurationFileContent,CODE_PAGE);
		return encryptConfigurationFile(configurationFileContentString).getBytes(CODE_PAGE);
	}
	
	/**
	 * Reads (decrypts) the contents of the cas2jdbc configuration file. The input must be the already encrypted content of the original configuration file, 
	 * separated by linebreaks. The decryption process uses this linebreaks to decrypt these blocks one-by-one.
	 * @param encryptedConfigurationFileContent the encrypted content of the configuration file
	 * @return the decrypted content
	 * @throws Exception
	 */
	public static String decryptConfigurationFile(String encryptedConfigurationFileContent) throws Exception{
		return decryptConfigurationFile(encryptedConfigurationFileContent, new DynamicCrypter());
	}
	private static String decryptConfigurationFile(String encryptedConfigurationFileContent, DynamicCrypter crypter) throws Exception{
		StringBuffer decrypted=new StringBuffer();
		// StringTokenizer drops empty tokens, so the trailing linebreak and any blank lines
		// produce no empty block to decrypt.
		String[] chunks =CryptionUtils.tokenizeString(encryptedConfigurationFileContent,"\n");
		for (int i=0;i<chunks.length;i++){
			// Decrypted blocks are joined with no separator, because the linebreaks were added
			// only between encrypted blocks and were never part of the plain text.
			decrypted.append(crypter.decrypt(chunks[i]));	
		}
		return decrypted.toString();
	}
	public static byte[] decryptConfigurationFile(byte[] encryptedConfigurationFileContent) throws Exception{
		String encryptedConfigurationFileContentString = new String(encryptedConfigurationFileContent,CODE_PAGE);
		return decryptConfigurationFile(encryptedConfigurationFileContentString).getBytes(CODE_PAGE);
	}
	/**
	 * Decrypts with the static encrypt/decrypt methods of the given cryption class.
	 */
	public static byte[] decryptConfigurationFile(byte[] encryptedConfigurationFileContent, String cryptionClass) throws Exception{
		String encryptedConfigurationFileContentString = new String(encryptedConfigurationFileContent,CODE_PAGE);
		return decryptConfigurationFile(encryptedConfigurationFileContentString, new DynamicCrypter(cryptionClass)).getBytes(CODE_PAGE);
	}
	public static String showConfigurationFile(String encryncryptedConfigurationFile) throws Exception{
		String content = decryptConfigurationFile(encryncryptedConfigurationFile);
		// The greedy .* runs from the first password tag to the last closing tag on the same line.
		// Since . does not match linebreaks, a value spread over several lines is left unmasked.
		return content.replaceAll("<password>.*</password>", "<password>#</password>");
	}
	public static String showConfigurationFile(byte[] encryncryptedConfigurationFile) throws Exception{
		String content = new String(decryptConfigurationFile(encryncryptedConfigurationFile),CODE_PAGE);
		return content.replaceAll("<password>.*</password>", "<password>#</password>");
	}

	/**
	 * With two arguments, encrypts the configuration file named by the first into the file named
	 * by the second; without arguments, shows the cryption of a sample password.
	 */
	public static void main(String[] args) {
		try {
			if (args.length == 2) {
				Files.write(Paths.get(args[1]), encryptConfigurationFile(Files.readAllBytes(Paths.get(args[0]))));
				return;
			}
			String testString="<password>mySecret</password>";
			String encrypted = encryptConfigurationFile(testString);
			byte[] encryptedBytes = encrypted.getBytes(CODE_PAGE);
			System.out.println("encrypted:"+new String(encryptedBytes,CODE_PAGE));
			System.out.println("decrypted:"+new String(decryptConfigurationFile(encryptedBytes),CODE_PAGE));
			System.out.println("hide password:"+showConfigurationFile(encryptedBytes));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
