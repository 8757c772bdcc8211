/*
 * Full-screen reward popup: a large centered amount label with a shower of chips falling over it.
 * setShow writes the amount and calls onShow, which plays a sound and spawns 100 pooled chips.
 * draw advances and paints the chips each frame and returns finished chips to the pool. act hides
 * the dialog once it has been showing for more than 2.5 seconds.
 */
package com.belmero.game.dialog.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.belmero.game.MainGame;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.info.SoundManager;
import com.belmero.game.stagegame.group.Chip;

import java.util.ArrayList;

public class UpdateMoneyDialog extends BaseDialog
{
	static UpdateMoneyDialog dialog;

	Label money;
	
	/**
	 * Chip objects are reused through the shared pool for Chip, so each showing does not allocate
	 * 100 new ones.
	 */
	private Pool<Chip> poolMoney = Pools.get(Chip.class);

	private ArrayList<Chip> arrChips = new ArrayList<Chip>();
	
	/**
	 * Scratch list of chips that finished during the current draw call; they are removed only
	 * after the loop.
	 */
	private ArrayList<Chip> arr = new ArrayList<Chip>();

	public UpdateMoneyDialog(MainGame mainGame)
	{
		super(mainGame);
	}

	public static UpdateMoneyDialog getInstance(MainGame mainGame)
	{
		if (dialog == null)
			dialog = new UpdateMoneyDialog(mainGame);
		return dialog;
	}

	@Override
	public void initGroup()
	{
		setSizeGroup(MainGame.WIDTH, MainGame.HEIGHT);
		setOriginGroup(Align.center);
		money = new Label("+ 10.000.000", ResourceManager.shared().style_gogogo);
		money.setSize(MainGame.WIDTH, MainGame.HEIGHT);
		money.setAlignment(Align.center);
		money.setFontScale(0.8f);
		addActorGroup(money);
	}

	public void creat_moveRemove(Vector2 position)
	{
		// Each chip starts at the given position with a random angle from 0 to 360.
		Chip chip = poolMoney.obtain();
		chip.set(position, MathUtils.random(0f, 360f));
		arrChips.add(chip);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		for (int i = 0; i < arrChips.size(); i++)
		{
			Chip chip = arrChips.get(i);
			// A chip whose flag is set goes back to the pool. It is removed from arrChips after
			// the loop, because removing it inside the index loop would skip the next chip.
			if (chip.xoa_thoi)
			{
				arr.add(chip);
				poolMoney.free(chip);
			}else
			{
				// Chips use the frame delta here rather than act's delta, so they move only on
				// frames in which the dialog is drawn.
				chip.update(Gdx.graphics.getDeltaTime());
				chip.drawAnimation(batch);
			}
		}
		
		if (arr.size() > 0)
		{
			arrChips.removeAll(arr);
			arr.clear();
		}
	}
	
	public void setShow(long gold)
	{
		money.setText(BaseInfo.MoneyFomat(gold,".")+" Chip");
		onShow();
	}

	@Override
	public void onShow()
	{
		super.onShow();
		SoundManager.shared().play_xeng();
		for(int i = 0;i<100;i++)
		{
			// Spawns 100 chips at random x from 0 to 510, all starting at y 980.
			creat_moveRemove(new Vector2(MathUtils.random(0,510),980));
		}
		// Resets the timer so each showing lasts about 2.5 seconds from this call.
		timeshow = 0;
	}

	float timeshow = 0;

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (isShowing)
		{
			timeshow += delta;
			if (timeshow > 2.5f)
			{
				onHide();
			}
		}
	}
}
