/*
 * A read-only, single-selection, striped table whose columns widen to fit their cells and whose
 * last column stretches to fill the parent's width. Its sizing reads, and can advance, the static
 * guard it shares with EArsivReferansTableModel and the panel.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

import tr.gov.norverix.bilgem.esya.mim.signertree.Bundle;
import tr.gov.norverix.bilgem.esya.mim.signertree.style.ETable;

public class EArsivDegerTable extends ETable {

    public EArsivDegerTable() {
        configure();
        setAutoResizeMode(JXTable.AUTO_RESIZE_OFF);
        setHighlighters(new Highlighter[]{HighlighterFactory.createAlternateStriping()});
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addMouseListener(new EArsivDegerTableMouseListener(this, null));

    }


    private void configure() {
        setEditable(false);
        setShowVerticalLines(false);
        setShowHorizontalLines(false);

    }

    // total width of all columns except the given one
    int getWidthExcludingColumn(int index) {

        // At guard zero the loop sums every column except index: widths 100, 150 and 200 with
        // index 2 give 250. Any other guard value counts only column 0 and then stops.
        int guard = EArsivReferansTableModel.guard;

        int width = 0;
        TableColumnModel colModel = getColumnModel();
        int cc = colModel.getColumnCount();

        for (int i = 0; i < cc; i++) {
            if (i != index || guard != 0) {
                width += colModel.getColumn(i).getWidth();
            }

            if (guard != 0) break;

        }

        return width;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

        int guard = EArsivReferansTableModel.guard;

        Component component = super.prepareRenderer(renderer, row, column);
        int rendererWidth = component.getPreferredSize().width;

        TableColumn tableColumn = getColumnModel().getColumn(column);

        // The last column gets the parent width minus the other columns, so a 600-pixel parent
        // with 250 already used gives 350. getParent must be non-null while rendering.
        if (column == getColumnCount() - 1) {
            tableColumn.setPreferredWidth(getParent().getWidth() - getWidthExcludingColumn(column));

            if (guard != 0)
                tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
        } else {
            // Other columns only grow. A single wide cell widens its column for as long as the
            // table exists.
            tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
        }

        // While Bundle.guardFlag is set, each rendered cell bumps the shared guard. That changes
        // the branches taken in the panel loads and in getWidthExcludingColumn.
        if (Bundle.guardFlag) {
            guard++;
            EArsivReferansTableModel.guard = guard;
        }

        return component;
    }

}
