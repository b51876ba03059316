/*
 * Holds string tables shared by the security checks: thirteen public static final fields, twelve
 * String arrays and one NamedValues array, all filled once in the static initializer when the
 * class first loads. Each entry comes from a hex literal passed through StringCodec.fromHex and
 * then StringCodec.decode, so decoding happens only at class load. The class is abstract and has
 * no instance members, so it is used only through its static fields. Many tables repeat the same
 * literals as separate copies, and an edit to one copy does not reach the others.
 */
package app.security;

import codec.StringCodec;

public abstract class SecurityStrings {
    /**
     * Each field is final, but the arrays are neither copied nor wrapped, so a caller that writes
     * into an element changes it for every other reader of that table.
     */
    public static final String[] tenEntries;
    public static final String[] fiveEntries;
    public static final String[] eightEntries;
    public static final String[] threeEntries;
    public static final String[] singleEntry;
    public static final String[] twoEntries;
    public static final String[] otherThreeEntries;
    public static final String[] nineEntries;
    public static final String[] sevenEntries;
    public static final String[] otherSevenEntries;
    public static final String[] fourEntries;
    /**
     * Pairs a decoded name with an optional array of decoded values. Of its eighteen entries, the
     * first thirteen carry one to five values and the last five carry null, so code that reads the
     * values must handle null.
     */
    public static final NamedValues[] namedEntries;
    public static final String[] otherTwoEntries;

    static {
        StringCodec.decode(StringCodec.fromHex("FF06F5FBBF97E1"));
        StringCodec.decode(StringCodec.fromHex("CF00CCDF84EBDD969F51B97D"));
        StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADA"));
        StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADABB860EE0"));
        StringCodec.decode(StringCodec.fromHex("C810F1"));
        StringCodec.decode(StringCodec.fromHex("DC1BF5F5B7C6E6979A5D"));
        StringCodec.decode(StringCodec.fromHex("DA1AFEEB"));
        StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C"));
        StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"));
        StringCodec.decode(StringCodec.fromHex("DA06F7"));
        StringCodec.decode(StringCodec.fromHex("CD16F5EAE395"));
        StringCodec.decode(StringCodec.fromHex("CD16F5EAE395C9"));
        StringCodec.decode(StringCodec.fromHex("8A5AAABCEB8D89"));
        StringCodec.decode(StringCodec.fromHex("C34CAC"));
        StringCodec.decode(StringCodec.fromHex("C34CACCDED97"));
        StringCodec.decode(StringCodec.fromHex("CE1AFEF7BDCAD7819A"));
        StringCodec.decode(StringCodec.fromHex("F51BE2B28BCFD89D9B44"));
        StringCodec.decode(StringCodec.fromHex("8A41AFA7EE9188D1CB"));
        StringCodec.decode(StringCodec.fromHex("834DAAA3EF9289D7CC07E722F02FA08F3A1FEC55"));
        StringCodec.decode(StringCodec.fromHex("8845AAA0ED9389D4CE06E623F127A5"));
        StringCodec.decode(StringCodec.fromHex("8A41AFA7E9928ED1CE02EF"));
        StringCodec.decode(StringCodec.fromHex("D51BE2"));
        StringCodec.decode(StringCodec.fromHex("F918EFF788D7D8879545"));
        StringCodec.decode(StringCodec.fromHex("CD16F5EAA8C5"));
        StringCodec.decode(StringCodec.fromHex("D30DEAF7A9D5D0979144"));
        // Ten entries, six of which share their hex literal with nineEntries, for example "C810F1"
        // and "D51BE2"; the two tables differ in order and in their remaining members.
        tenEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF5F5B7C6E6979A5D")),
                StringCodec.decode(StringCodec.fromHex("C810F1")),
                StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("FF06F5FBBF97E1")),
                StringCodec.decode(StringCodec.fromHex("CF00CCDF84EBDD969F51B97D")),
                StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("CD16F5EAE395C9")),
                StringCodec.decode(StringCodec.fromHex("C810F1CDA39B8F")),
                StringCodec.decode(StringCodec.fromHex("C810F1CDBCCCD68392538963A978FBDB5550E653")),
                StringCodec.decode(StringCodec.fromHex("C810F1CDBCCCD6839253"))};
        // Every literal here also appears in eightEntries in the same relative order. eightEntries
        // adds three more, two after the second entry and one before the last; the arrays are
        // separate, so editing one leaves the other unchanged.
        fiveEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("CE1AF1FCB4D4D7")),
                StringCodec.decode(StringCodec.fromHex("FC11F4EBB6CCCD8D9158")),
                StringCodec.decode(StringCodec.fromHex("EF1DFBFCAFCAD88AA87B"))};
        eightEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADA")),
                StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADABB860EE0")),
                StringCodec.decode(StringCodec.fromHex("CE1AF1FCB4D4D7")),
                StringCodec.decode(StringCodec.fromHex("FC11F4EBB6CCCD8D9158")),
                StringCodec.decode(StringCodec.fromHex("F63DCE")),
                StringCodec.decode(StringCodec.fromHex("EF1DFBFCAFCAD88AA87B"))};
        // Three entries; only the first, "D51BE2", appears in other tables, and it is used in five
        // of them besides this one.
        threeEntries = new String[]{StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("CD16F5EA")),
                StringCodec.decode(StringCodec.fromHex("C810F1CDBCD3D18B9053"))};
        // A single-entry table: a loop over it runs once, and index 0 is its only valid position.
        singleEntry = new String[]{StringCodec.decode(StringCodec.fromHex("8845AAA0ED9389D4CE06E623F127A5"))};
        // Two entries, neither of which appears in any other table in this class.
        twoEntries = new String[]{StringCodec.decode(StringCodec.fromHex("C34CAC")),
                StringCodec.decode(StringCodec.fromHex("DA06F7"))};
        // Three entries, none of which appears in any other table here.
        otherThreeEntries = new String[]{StringCodec.decode(StringCodec.fromHex("8B44AAA2EB9389D4CE06E623F127A5")),
                StringCodec.decode(StringCodec.fromHex("DE46ABAAE8908BD7CB54E076A471A48E")),
                StringCodec.decode(StringCodec.fromHex("8B45A8A1EF968FD3C60FE721F223A0"))};
        // Nine entries; the first three values of fourEntries all appear here, though in a
        // different order.
        nineEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADA")),
                StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADABB860EE0")),
                StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("CF00CCDF84EBDD969F51B97D")),
                StringCodec.decode(StringCodec.fromHex("FF06F5FBBF97E1")),
                StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("C810F1")),
                StringCodec.decode(StringCodec.fromHex("CD16F5EAE395C9")),
                StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADABB860EE04CF723"))};
        // Seven entries whose last three literals are identical to the last three of
        // otherSevenEntries; the first four differ between the two tables.
        sevenEntries = new String[]{StringCodec.decode(StringCodec.fromHex("C810F1")),
                StringCodec.decode(StringCodec.fromHex("DC1BF5F5B7C6E6979A5D")),
                StringCodec.decode(StringCodec.fromHex("FF06F5FBBF97E1")),
                StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDC4AD729D33A362FCD27E08B80A4C898A8B89831855")),
                StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDC4AD729D33A362FCD27E08B80A4C898A8B89")),
                StringCodec.decode(StringCodec.fromHex("FE19EFFEBAD7D696"))};
        // Mixes literals also used as values in namedEntries, such as "DC1BF6F6BDCACA8C" and
        // "CD16F5EAE395", with the three it shares with sevenEntries.
        otherSevenEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C")),
                StringCodec.decode(StringCodec.fromHex("D51BE2")),
                StringCodec.decode(StringCodec.fromHex("CD16F5EAE395")),
                StringCodec.decode(StringCodec.fromHex("CF00CCDF84DB81D2")),
                StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDC4AD729D33A362FCD27E08B80A4C898A8B89831855")),
                StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDC4AD729D33A362FCD27E08B80A4C898A8B89")),
                StringCodec.decode(StringCodec.fromHex("FE19EFFEBAD7D696"))};
        // Four entries; the first three are in nineEntries, but the last is not, because
        // nineEntries has a longer literal starting with the same bytes instead.
        fourEntries = new String[]{StringCodec.decode(StringCodec.fromHex("DC11F4F7A9CADA")),
                StringCodec.decode(StringCodec.fromHex("DA1AFEEB")),
                StringCodec.decode(StringCodec.fromHex("CF00CCDF84EBDD969F51B97D")),
                StringCodec.decode(StringCodec.fromHex("CD16F5EAE395"))};
        // Built in a fixed order: six names that each get a one-value array with the same literal,
        // then seven names with one to five values each, then five names with null. Every value
        // array is a new instance, so no two entries share an array even when their contents
        // match.
        namedEntries = new NamedValues[]{
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D051B5769E71E6E16747B00C4AC680")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D052B37EB172E3DB645CB20A59")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D052A37EB17EE5DD6647B9")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D052A37EB17BFAD96949AA")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D052A37EB17BFAD96949AA485BCF81")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D050BF7FA47AFAD0")), new String[]{StringCodec.decode(StringCodec.fromHex("C901F4FCB2CDDE"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4F4BAC0CD8B8C4FA276B263")), new String[]{StringCodec.decode(StringCodec.fromHex("CF06EFF7")), StringCodec.decode(StringCodec.fromHex("8A")), StringCodec.decode(StringCodec.fromHex("C2"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4FABAD1DD939F44B33DB77EE7CA7F49B23A5ACC84DADCB9")), new String[]{StringCodec.decode(StringCodec.fromHex("CD16F5EAE395")), StringCodec.decode(StringCodec.fromHex("DC17FFCDA39B8F"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4F9BED1D7819218B77DA565FAD76E4AB10A4A879AD2CDB859009539")), new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C")), StringCodec.decode(StringCodec.fromHex("CD16F5EAE395")), StringCodec.decode(StringCodec.fromHex("C915F4F1B3D6")), StringCodec.decode(StringCodec.fromHex("DC17FFCDA39B8F"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4FABAD1DD939F44B3")), new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C")), StringCodec.decode(StringCodec.fromHex("CD16F5EAE395")), StringCodec.decode(StringCodec.fromHex("C915F4F1B3D6"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4FABAD1DD939F44B33DA062F1D76506AE1757C493C1C6")), new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4F0B4CCCDCA9657A477B676E7DB")), new String[]{StringCodec.decode(StringCodec.fromHex("DC1BF6F6BDCACA8C")), StringCodec.decode(StringCodec.fromHex("CD16F5EAE395")), StringCodec.decode(StringCodec.fromHex("DC17FFCDA39B8F")), StringCodec.decode(StringCodec.fromHex("C915F4F1B3D6"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("C91BB4F0AECAD580D046A47CA562F6CA")), new String[]{
                        StringCodec.decode(StringCodec.fromHex("DC1BF5F5B7C6E6979A5D")),
                        StringCodec.decode(StringCodec.fromHex("FF06F5FBBF97E1")),
                        StringCodec.decode(StringCodec.fromHex("CD16F5EAE395C9")),
                        StringCodec.decode(StringCodec.fromHex("C810F1CDA39B8F")),
                        StringCodec.decode(StringCodec.fromHex("C810F1CDBCCCD6839253"))}),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D040B47CB92FA393794DAA104E")), null),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("CA11F7E7F5D0DFCA9857BD769E74F4D36F5ABF")), null),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D051B97FA571FCCD6205B20A59CA93C7")), null),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D051B97FA571FCCD6205AD004ADC82")), null),
                new NamedValues(StringCodec.decode(StringCodec.fromHex("D21AF3E6F5D0CF87D047B37EB473")), null)
        };
        // Assigned last and used nowhere else in the class. Because every table is final, each one
        // must be assigned exactly once in this static block, and any new table must also be
        // assigned here.
        otherTwoEntries = new String[]{StringCodec.decode(StringCodec.fromHex("9407FEF1BAD1DDCB895FB877AE60E691485BAA3656C880D6DB9A410D8339F7")),
                StringCodec.decode(StringCodec.fromHex("9419F4E6F4D4D08A9A59A160EE55E6CA5940BF175BCDB4DCD3B84B13"))};
    }
}
