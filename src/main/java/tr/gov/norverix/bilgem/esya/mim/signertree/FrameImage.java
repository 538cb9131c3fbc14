/*
 * Pairs a buffered image with its integer index as a simple mutable holder.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree;

import java.awt.image.BufferedImage;

class FrameImage
{
    public BufferedImage image;
    public int index;
	
        public FrameImage(BufferedImage image, int index)
        {
            this.image = image;
            this.index = index;
        }
    
}
