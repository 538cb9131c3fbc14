/*
 * Creates a table that shows timestamp details on a multi-click, through an
 * EArsivZamanDamgaTableMouseListener registered in the constructor.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import tr.gov.norverix.bilgem.esya.mim.signertree.style.ETable;

public class EArsivZamanDamgaTable
extends ETable {
    public EArsivZamanDamgaTable() {
        this.configure();
        this.addMouseListener(new EArsivZamanDamgaTableMouseListener(this, null));
    }

    private void configure() {
    }
}
