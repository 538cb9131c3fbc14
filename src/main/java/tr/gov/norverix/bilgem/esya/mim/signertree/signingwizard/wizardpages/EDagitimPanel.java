/*
 * A panel where text typed in a field is collected in a list model; the add and remove buttons
 * change the model and then notify the ChangeListeners kept in the inherited listenerList, which a
 * page registers through addChangeListener to react to each change.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signingwizard.wizardpages;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;

// the distribution list: entries the user adds and removes; its change listeners hear of each change
public class EDagitimPanel extends JPanel {

    private final DefaultListModel<String> entries = new DefaultListModel<String>();
    final JList<String> list = new JList<String>(entries);
    final JTextField entryField = new JTextField(20);
    final JButton addButton = new JButton(Bundle.getString("ekle"));
    final JButton removeButton = new JButton(Bundle.getString("cikar"));

    EDagitimPanel() {
        super(new BorderLayout());
        JPanel entry = new JPanel();
        entry.add(entryField);
        entry.add(addButton);
        entry.add(removeButton);
        add(entry, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        addButton.addActionListener(e -> {
            // Blank text is ignored and fires nothing; entries are stored trimmed, so '  x ' is
            // kept as 'x', and duplicates are allowed.
            if (!entryField.getText().trim().isEmpty()) {
                entries.addElement(entryField.getText().trim());
                entryField.setText("");
                fireStateChanged();
            }
        });
        removeButton.addActionListener(e -> {
            // Each selected value removes its first equal entry; the event fires even when nothing
            // was selected.
            list.getSelectedValuesList().forEach(entries::removeElement);
            fireStateChanged();
        });
    }

    void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    private void fireStateChanged() {
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    List<String> getDagitimListesi() {
        // Returns a new list copied from the model, so later edits in the panel don't change a
        // list already handed out.
        return Collections.list(entries.elements());
    }
}
