/*
 * A modal window with three titled, scrollable tables: references, values and time-stamps. The
 * tables use the table models of the given EArsivBilgileriPanel. The close button's listener is
 * built on this dialog, and handleAction disposes it.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the archive data of the signer the panel shows: references, values and time-stamps
public class EArsivBilgileriDialog extends JDialog {

    final EArsivReferansTable referenceTable = new EArsivReferansTable();
    final EArsivDegerTable valueTable = new EArsivDegerTable();
    final EArsivZamanDamgaTable timestampTable = new EArsivZamanDamgaTable();
    final JButton closeButton = new JButton(Bundle.getString("kapat"));

    public EArsivBilgileriDialog(EArsivBilgileriPanel panel) {
        super((Window) null, Bundle.getString("arsivBilgileri"), ModalityType.APPLICATION_MODAL);
        // The same model objects back both panel and dialog, so the dialog shows whatever the
        // panel last loaded.
        referenceTable.setModel(panel.referenceTableModel);
        valueTable.setModel(panel.valueTableModel);
        timestampTable.setModel(panel.timestampTableModel);
        // Three equal rows, one per table.
        JPanel tables = new JPanel(new GridLayout(3, 1));
        tables.add(titled("referanslar", referenceTable));
        tables.add(titled("degerler", valueTable));
        tables.add(titled("zamanDamgalari", timestampTable));
        closeButton.addActionListener(new EArsivBilgileriDialogActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(closeButton);
        add(tables, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setSize(700, 600);
    }

    /**
     * Wraps a table in a scroll pane bordered with its translated title.
     */
    private static JComponent titled(String titleKey, JComponent table) {
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(javax.swing.BorderFactory.createTitledBorder(Bundle.getString(titleKey)));
        return scrollPane;
    }

    /**
     * The event is unused; closing the dialog simply disposes it.
     */
    void handleAction(ActionEvent event) {
        dispose();
    }
}
