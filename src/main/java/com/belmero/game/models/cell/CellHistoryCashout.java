package com.belmero.game.models.cell;

import com.badlogic.gdx.utils.Align;
import com.belmero.game.common.Language;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.edit.Group;
import com.belmero.game.edit.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.models.HistoryCashoutOBJ;

/**
 * Row in the cashout history table, either the header row (title true) or one record, with the
 * index as its displayed number. Columns are laid out left to right, each starting at the previous
 * label's right edge, with widths taken from arrSize.
 */
public class CellHistoryCashout extends Group {
    public CellHistoryCashout(HistoryCashoutOBJ obj, boolean title, int index, int[] arrSize){
        String tt = "";
        // Status codes 0 to 4 each map to a text; any other code leaves the status column empty.
        if(obj.status == 0){
            tt = "Chưa xử lý";
        }else if(obj.status == 1){
            tt = "Được chấp nhận";
        }else if(obj.status == 2){
            tt = "Đã nhận thưởng";
        }else if(obj.status == 3){
            tt = "Bị từ chối";
        }else if(obj.status == 4){
            tt = "Lỗi";
        }
        Label lab = new Label("", ResourceManager.shared().lblStyleTahoma22);
        Image bg = null;
        String[] s = null;
        if(title){
            s = new String[]{"STT", "Mã số", "Sản phẩm", Language.General.GOLD_NAME.getStr(), "Trạng thái", "T/g yêu cầu", "T/g cập nhật"};
            bg = new Image(ResourceManager.shared().atlasMain.findRegion("cell_history_title"));
        }else{
            s = new String[]{index+"", obj.code, obj.item, obj.gold+"", tt, obj.requestDate, obj.processDate};
            bg = new Image(ResourceManager.shared().atlasMain.findRegion("cell_history"));
        }
        addActor(bg);

        // each column starts where the previous one ends
        for(int i = 0; i < arrSize.length; i++){
            Label label = new Label(s[i], ResourceManager.shared().lblStyleTahoma22);
            // Column 2, the item, uses a smaller font scale than the others.
            if(i == 2){
                label.setFontScale(0.6f);
            }else{
                label.setFontScale(0.8f);
            }
            label.setWrap(true);
            label.setAlignment(Align.center);
            label.setWidth(arrSize[i]);
            if(!title){
                if(i != 0){
                    label.setPosition(lab.getX(Align.right), bg.getY()+13);
                }else{
                    label.setPosition(bg.getX(), bg.getY()+13);
                }
            }else{
                if(i != 0){
                    label.setPosition(lab.getX(Align.right), bg.getY()+5);
                }else{
                    label.setPosition(bg.getX(), bg.getY()+5);
                }
            }
            addActor(label);
            lab = label;
        }

        setSize(bg.getWidth(), bg.getPrefHeight());
    }
}
