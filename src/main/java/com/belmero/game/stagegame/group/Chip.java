/*
 * A bet chip that is not a scene actor: its owner calls update each frame and then draw or
 * drawAnimation. Each set overload resets the chip for a new flight along a Benzier path, and
 * update moves it from progress 0 to 1 after an optional start delay. When a flight marked for
 * removal ends, xoa_thoi becomes true so the owner can drop the chip.
 */
package com.belmero.game.stagegame.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.utils.Benzier;

public class Chip {
    private float x;
    private float y;
    private boolean isMove = false;
    private boolean isRemove = false;
    public boolean xoa_thoi = false;
    public boolean isMe_datcuoc = false;
    public int money = 0;
    public int userID = -1;
    private long mn = -1;
    private String m = "";
    private float time;
    private float HESO_TIME = 1.5f;
    private float DELAY_TIME =0;
    private float delay;
    private int idcua =-1;
    public int type_chip=-1;
    Vector2 toado = null;
    /**
     * Width and height come from the first chip image and are not updated when set changes region;
     * only drawAnimation uses them.
     */
    private TextureRegion region = ResourceManager.shared().betMoney[0];
    private float width = region.getRegionWidth();
    private float height = region.getRegionHeight();

    private Benzier benzier = new Benzier(new Vector2[]{new Vector2(0,0)});


    public Chip(){
        money = 0;
        userID = -1;
    }
    /**
     * Flight for a placed bet from tudau to the target toado. The chip stays after landing, and
     * with randomDelay it waits up to one second before moving.
     */
    public void set(boolean randomDelay, boolean isMe_datcuoc,int userID, Vector2 tudau,Vector2 toado , int idcua, int type_chip,int money){
        HESO_TIME = 1.5f;
        if (randomDelay)DELAY_TIME = MathUtils.random(0,1f);
        else DELAY_TIME = 0;
        time = 0;
        delay = 0;
        this.idcua = idcua;
        isMove = false;
        isRemove = false;
        xoa_thoi = false;
        this.type_chip = type_chip;
        region = ResourceManager.shared().betMoney[this.type_chip];
        this.toado = toado;
        this.isMe_datcuoc = isMe_datcuoc;
        this.money = money;
        benzier.setP(new Vector2[]{tudau,toado});
        isMove = true;
        this.userID = userID;
    }
    /**
     * Flight along the given path at a random speed between 0.5 and 1, so it takes 1 to 2 seconds.
     * The chip is flagged for removal on arrival.
     */
    public void set(Vector2[] path ,int idcua, int type_chip,int money){
        HESO_TIME = MathUtils.random(0.5f, 1f);
        DELAY_TIME = 0;
        time = 0;
        delay = 0;
        this.idcua = idcua;
        xoa_thoi = false;
        this.type_chip = type_chip;
        region = ResourceManager.shared().betMoney[this.type_chip];
        isMe_datcuoc = false;
        this.money = money;
        benzier.setP(path);
        isMove = true;
        userID = 0;
        isRemove = true;
    }
    public void set(Vector2[] path, int type_chip){
        HESO_TIME = MathUtils.random(0.9f, 1.5f);
        DELAY_TIME = 0;
        time = 0;
        delay = 0;
        idcua = 0;
        isRemove = false;
        xoa_thoi = false;
        this.type_chip = type_chip;
        region = ResourceManager.shared().betMoney[this.type_chip];
        isMe_datcuoc = false;
        money = 0;
        benzier.setP(path);
        isMove = true;
        userID = 0;
    }
    private float goc;
    /**
     * Drops straight down from toado to y -100 over about 1.7 seconds, after a random delay of up
     * to one second, and is then flagged for removal. goc is the rotation that drawAnimation uses.
     */
    public void set(Vector2 toado , float goc){
        HESO_TIME = 0.6f;
        DELAY_TIME = MathUtils.random(0,1f);
        time = 0;
        delay = 0;
        isRemove = true;
        xoa_thoi = false;
        benzier.setP(new Vector2[]{toado,new Vector2(toado.x,-100)});
        isMove = true;
        this.goc = goc;
    }
    /**
     * Moves from point to the toado stored by the first set overload, keeping delay and the
     * removal flag as they are.
     */
    public void dat_cua(Vector2 point){
        benzier.setP(new Vector2[]{new Vector2(point.x,point.y),toado});
        isMove = true;
    }
    public int getIdCuaDat(){
        return idcua;
    }
    public void draw(Batch batch){
        // Nothing is drawn until the delay has passed, and the chip is always drawn 20 by 20
        // whatever its image size.
        if (delay>DELAY_TIME) {
            batch.draw(region, x , y, 20, 20);
        }
    }
    public void drawAnimation(Batch batch){
        if (delay>DELAY_TIME) {
            batch.draw(ResourceManager.shared().chip.getKeyFrame(timeanim,true), x, y, width / 2 , height / 2 , width, height, 1,1, goc);
        }
    }
    private float timeanim;
    public void update(float graph){
        if (isMove){
            delay+=graph;
            timeanim +=4*graph;
            if (delay>DELAY_TIME) {
                time+=HESO_TIME*graph;
                benzier.update(time);
                x = benzier.x;
                y = benzier.y;
                // Progress stops at 1; at speed 1.5 that comes about 0.67 seconds after the delay.
                if (time>=1) {
                    isMove = false;
                    time = 0;
                    if (isRemove) {
                        xoa_thoi = true;
                    }
                }
            }
        }
    }


    public float getWidth(){
        return width;
    }
    public float getHeight(){
        return height;
    }
    public void setPosition(float x, float y){
        this.x=x;
        this.y=y;
    }
    public float getX(){
        return x;
    }
    public float getY(){
        return y;
    }

    /**
     * Resets the delay counter but keeps DELAY_TIME, so a chip set with a random delay waits
     * again.
     */
    public void move(Vector2 from,Vector2 to){
        time = 0;
        delay = 0;
        benzier.setP(new Vector2[]{from,to});
        isMove = true;
    }

    /**
     * Does not reset delay, so a chip whose delay has already passed starts moving on the next
     * update.
     */
    public void moveRemove(Vector2 from,Vector2 to){
        time = 0;
        benzier.setP(new Vector2[]{from,to});
        isMove = true;
        isRemove = true;
    }
    public void moveRemove(Vector2 to){
        time = 0;
        benzier.setP(new Vector2[]{new Vector2(x,y),to});
        isMove = true;
        isRemove = true;
    }
    public void moveRemove(Vector2[] path){
        time = 0;
        benzier.setP(path);
        isMove = true;
        isRemove = true;
    }
    public void tra_tien(Vector2 path){
        time = 0;
        benzier.setP(new Vector2[]{new Vector2(x,y),path});
        isMove = true;
        isRemove = true;
    }
}
