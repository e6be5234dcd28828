/*
 * Immutable start and end positions of a bracket in response text, from
 * LocalStringUtils.initBracket; HandleJsonResponse compares the first comma against the start.
 */
package com.mirevio.json.domain;

public class Bracket {

    private final int bracketStart;
    private final int bracketEnd;

    public Bracket(int s, int e) {
	this.bracketStart = s;
	this.bracketEnd = e;
    }

    public int getBracketStart() {
	return bracketStart;
    }

    public int getBracketEnd() {
	return bracketEnd;
    }

    @Override
    public String toString() {
	return "Bracket [bracketStart=" + bracketStart + ", bracketEnd=" + bracketEnd + "]";
    }
}
