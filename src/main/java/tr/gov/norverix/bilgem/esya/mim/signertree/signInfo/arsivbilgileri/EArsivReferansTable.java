/*
 * Styles a single-selection table with no grid lines, alternating row stripes and automatic column
 * resizing turned off, and widens its columns to fit the cells it renders.
 */
package tr.gov.norverix.bilgem.esya.mim.signertree.signInfo.arsivbilgileri;

import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

import tr.gov.norverix.bilgem.esya.mim.signertree.style.ETable;

public class EArsivReferansTable
extends ETable {
    public EArsivReferansTable() {
        this.hideGridLines();
        this.setAutoResizeMode(AUTO_RESIZE_OFF);
        this.setHighlighters(new Highlighter[]{HighlighterFactory.createAlternateStriping()});
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void hideGridLines() {
        this.setShowVerticalLines(false);
        this.setShowHorizontalLines(false);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        int width = component.getPreferredSize().width;
        TableColumn tableColumn = getColumnModel().getColumn(column);
        // A rendered cell can grow its column's preferred width but never shrink it. For example,
        // a 120-pixel cell with 1-pixel spacing turns a 100-pixel column into 121, while an
        // 80-pixel cell leaves it at 100.
        tableColumn.setPreferredWidth(Math.max(width + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
        return component;
    }
}
