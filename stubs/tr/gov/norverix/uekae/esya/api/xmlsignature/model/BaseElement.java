// Stand-in for the signature library: an element of an XML signature, read with the JDK's DOM.
package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BaseElement {

    protected final Element element;

    public BaseElement(Element element) {
        this.element = element;
    }

    // the elements at the end of a path of local names in any namespace; "*" stands for any name
    public List<Element> findAll(String... path) {
        List<Element> level = Collections.singletonList(element);
        for (String name : path) {
            List<Element> next = new ArrayList<Element>();
            for (Element parent : level) {
                for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
                    if (node instanceof Element && (name.equals("*") || name.equals(node.getLocalName()))) {
                        next.add((Element) node);
                    }
                }
            }
            level = next;
        }
        return level;
    }

    public Element find(String... path) {
        List<Element> found = findAll(path);
        return found.isEmpty() ? null : found.get(0);
    }

    public String text(String... path) {
        Element found = find(path);
        return found == null ? null : found.getTextContent().trim();
    }

    public static byte[] base64Value(Element base64Element) {
        return Base64.getMimeDecoder().decode(base64Element.getTextContent().trim());
    }
}
