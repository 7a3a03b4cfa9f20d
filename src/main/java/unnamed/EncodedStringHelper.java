/*
 * Holds a fixed key and runs strings through SimpleCipher.apply with it. decryptToText also
 * Base64-decodes the cipher output into text.
 */
package unnamed;

public class EncodedStringHelper {
    public String cipherText;

    public EncodedStringHelper() {
        this.cipherText = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";
        // The key actually used is the Base64 encoding (flags 0) of the literal's bytes, which
        // replaces the literal assigned just above.
        this.cipherText = Base64Codec.encode("XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H".getBytes(), 0);
    }

    public String applyCipher(String source) {
        return SimpleCipher.apply(this.cipherText, source);
    }

    public String decryptToText(String source) {
        String apply = SimpleCipher.apply(this.cipherText, source);
        // An empty cipher result, or a decode that throws IllegalArgumentException, yields null.
        // Decoded bytes become text in the platform default charset.
        if (!StringUtils.isEmpty(apply)) {
            try {
                return new String(Base64Codec.decode(apply, 0));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
