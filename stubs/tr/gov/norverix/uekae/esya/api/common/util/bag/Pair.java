// Stand-in for the signature library: two values carried together.
package tr.gov.norverix.uekae.esya.api.common.util.bag;

public class Pair<A, B> {

    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }

    public A getObject1() {
        return first;
    }
}
