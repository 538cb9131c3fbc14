/*
 * Describes a rectangle of a component to repaint, with value equality so identical requests match
 * in hashed collections. When the target sits inside a CellRendererPane, the constructor moves the
 * region to the component that hosts that pane and converts the coordinates, so the repaint
 * reaches the component that actually draws the renderer.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.Component;
import java.awt.Point;

import javax.swing.CellRendererPane;
import javax.swing.SwingUtilities;

class RepaintRegion
{
    public RepaintRegion(Component target, int x, int y, int w, int h)
    {
            Component comp = unwrapComponent(target);
            if(comp != target)
            {
                Point p = SwingUtilities.convertPoint(target, x, y, comp);
                target = comp;
                x = p.x;
                y = p.y;
            }
            component = target;
            this.x = x;
            this.y = y;
            width = w;
            height = h;
            // The hash mixes x, y and the component's hash but not the size; equal regions still
            // get equal hashes because equals compares those same three values too.
            hash = (String.valueOf(x) + "" + y + "" + component.hashCode()).hashCode();
    }

    // Decodes an XOR-masked string constant
    private static String decode(String text)
    {
        // Each character is XORed with a key picked by its index mod 5, so index 7 uses the case 2
        // key; running the same pass twice gives back the input.
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 27;
                break;
            case 1:
                key = 17;
                break;
            case 2:
                key = 86;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 118;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private Component unwrapComponent(Component comp)
    {
        Component rendererPane = SwingUtilities.getAncestorOfClass(CellRendererPane.class, comp);
        // Climbs out of nested renderer panes one level at a time, and a pane with no parent ends
        // the climb and leaves the component unchanged.
        if(rendererPane != null && rendererPane != comp && rendererPane.getParent() != null) {
            return unwrapComponent(rendererPane.getParent());
        } else {
            return comp;
        }
    }

    public void repaintRegion()
    {
            component.repaint(x, y, width, height);
    }

    @Override
    public boolean equals(Object o)
    {
            if(!(o instanceof RepaintRegion)) {
                return false;
            } else {
            	RepaintRegion rpr = (RepaintRegion)o;
                return rpr.component == component && rpr.x == x && rpr.y == y && rpr.width == width && rpr.height == height;
            }
    }

    @Override
    public int hashCode()
    {
            return hash;
    }

    @Override
    public String toString()
    {
            return stringPrefix + component.getClass().getName() + "" + x + "" + y + " " + width + "" + height + "";
    }

    public int x;
    public int y;
    public int width;
    public int height;
    public Component component;
    private int hash;
    private static final String stringPrefix = decode("");
    
}
