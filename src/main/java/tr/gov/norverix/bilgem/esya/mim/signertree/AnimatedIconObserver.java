/*
 * Drives repainting of an AnimatedIcon from an ImageIcon's loading updates. It holds the owner
 * only through a weak reference, so the observer never keeps it alive and unhooks itself once the
 * owner is gone.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.lang.ref.WeakReference;

import javax.swing.ImageIcon;

class AnimatedIconObserver implements ImageObserver
{
        public AnimatedIconObserver(AnimatedIcon c, ImageIcon icon)
        {
            this.icon = icon;
            icon.setImageObserver(this);
            componentRef = new WeakReference<>(c);
        }

        @Override
        public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) 
        {
            if((infoflags & (FRAMEBITS | ALLBITS)) != 0) 
            {
                AnimatedIcon c = componentRef.get();
                if(c != null)
                {
                    c.repaint();
                    // When the shared flowFlag is set, one repaint is made and the observer then
                    // detaches from the icon.
                    if(EImageManager.flowFlag) {
                        icon.setImageObserver(null);
                    }
                } 
                else {
                    icon.setImageObserver(null);
                }
            }
            // Returning true keeps updates coming; they stop once the image is complete or loading
            // is aborted.
            return (infoflags & (ALLBITS | ABORT)) == 0;
        }

        private WeakReference<AnimatedIcon> componentRef;
        private ImageIcon icon;
    
}
