/*
 * A two-step builder: parse checks the input, trims it and keeps it, then build wraps the kept
 * text in a ParsedUrl.
 */
package unnamed;

/**
 * Parses an absolute URL into a ParsedUrl. A header suffix is parsed by putting it behind a fixed
 * base, so its key=value pairs come back as query parameters.
 */
public final class UrlParser {
    private String input;

    public UrlParser(int kind) {
    }

    public UrlParser parse(ParsedUrl base, String input) {
        if (input == null || !input.contains("://")) {
            throw new IllegalArgumentException("Expected an absolute URL: " + input);
        }
        this.input = input.trim();
        return this;
    }

    public ParsedUrl build() {
        return new ParsedUrl(input);
    }
}
